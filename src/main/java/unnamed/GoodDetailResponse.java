/*
 * Response describing one good: scalar fields for name, city, sales and buy limits, money amounts
 * held as Joda-Money values, and nested serializable types for the shop, pictures, specs, SKUs and
 * a paged comment list. The constructor gives three strings and three lists empty defaults. Five
 * reference fields (price, market_price, shop_info, picture_detail, comment_list) have no default,
 * and their getters throw Kotlin's UninitializedPropertyAccessException until the field is set.
 * ShopSummary and StockInfo are built through constructors that take every value, while the other
 * nested types only expose getters over their fields.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.List;

public final class GoodDetailResponse extends BaseResponse {
    private long goods_id;
    private final String goods_name;
    private final String city_name;
    private int is_fav;
    private int sales;
    private final String group_id_array;
    private int min_buy;
    private int max_buy;
    private int stock;
    /**
     * Joda-Money values keep the currency together with the amount; this field and market_price
     * are public and start out null.
     */
    public org.joda.money.Money price;
    public org.joda.money.Money market_price;
    private List<GoodSpec> spec_list;
    public ShopInfo shop_info;
    public PictureDetail picture_detail;
    private final List<ImgItem> img_list;
    private final List<GoodSku> sku_list;

    /**
     * A PagedResponse subclass, so the comments arrive with their own paging counters inside the
     * good's detail.
     */
    public CommentListPage comment_list;


    /**
     * Gives goods_name, city_name and group_id_array the value "" and the three lists an empty
     * immutable list, so their getters return empty values instead of null on an instance nothing
     * else has filled; spec_list is the only one of these not declared final.
     */
    public GoodDetailResponse() {
        goods_name = "";
        city_name = "";
        group_id_array = "";
        spec_list = CollectionsKt.emptyList();
        img_list = CollectionsKt.emptyList();
        sku_list = CollectionsKt.emptyList();
    }


    public final long getGoodsId() {
        return this.goods_id;
    }

    public final String getGoodsName() {
        return this.goods_name;
    }

    public final String getCityName() {
        return this.city_name;
    }

    public final int getIsFav() {
        return this.is_fav;
    }

    /**
     * Copies the field to a local before the check so the value returned is the one that was
     * tested; a null field throws UninitializedPropertyAccessException naming "price" instead of
     * returning null.
     */
    public final org.joda.money.Money getPrice() {
        org.joda.money.Money price = this.price;
        if (price == null) {
            Intrinsics.throwUninitializedPropertyAccessException("price");
        }

        return price;
    }

    /**
     * Same guard as getPrice, with "market_price" named in the exception.
     */
    public final org.joda.money.Money getMarketPrice() {
        org.joda.money.Money market_price = this.market_price;
        if (market_price == null) {
            Intrinsics.throwUninitializedPropertyAccessException("market_price");
        }

        return market_price;
    }

    /**
     * Same guard as getPrice; a missing shop block fails here with "shop_info" rather than
     * returning null.
     */
    public final ShopInfo getShopInfo() {
        ShopInfo shop_info = this.shop_info;
        if (shop_info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shop_info");
        }

        return shop_info;
    }

    /**
     * Same guard as getPrice, naming "picture_detail" when the field is null.
     */
    public final PictureDetail getPictureDetail() {
        PictureDetail picture_detail = this.picture_detail;
        if (picture_detail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("picture_detail");
        }

        return picture_detail;
    }

    public final List<GoodSpec> getSpecList() {
        return this.spec_list;
    }

    public final int getSales() {
        return this.sales;
    }

    public final int getMinBuy() {
        return this.min_buy;
    }

    public final List<ImgItem> getImgList() {
        return this.img_list;
    }

    public final List<GoodSku> getSkuList() {
        return this.sku_list;
    }

    /**
     * Same guard as getPrice, naming "comment_list"; the page object itself has paging counters
     * from PagedResponse.
     */
    public final CommentListPage getCommentList() {
        CommentListPage comment_list = this.comment_list;
        if (comment_list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("comment_list");
        }

        return comment_list;
    }

    /**
     * Holds a single cover picture string, which has no default and may be null.
     */
    public static final class PictureDetail implements Serializable {
        private String pic_cover;

        public final String getPicCover() {
            return this.pic_cover;
        }
    }

    /**
     * Groups the shop's base info with its ShopStats; the stats sit in the field tongji, which
     * getShopStats returns.
     */
    public static final class ShopInfo implements Serializable {
        private ShopBaseInfo base_info;

        private ShopStats tongji;

        public final ShopBaseInfo getBaseInfo() {
            return this.base_info;
        }

        public final ShopStats getShopStats() {
            return this.tongji;
        }
    }

    public static final class ShopBaseInfo implements Serializable {
        private String shop_logo;
        private String shop_name;

        public final String getShopLogo() {
            return this.shop_logo;
        }

        public final String getShopName() {
            return this.shop_name;
        }
    }

    /**
     * All three values are kept as strings, not numbers, so any arithmetic on them first needs
     * parsing.
     */
    public static final class ShopStats implements Serializable {
        private String goods_count;
        private String sale_count;
        private String comment_persend;

        public final String getGoodsCount() {
            return this.goods_count;
        }

        public final String getSaleCount() {
            return this.sale_count;
        }

        public final String getCommentPersend() {
            return this.comment_persend;
        }
    }

    /**
     * One entry of img_list, carrying one picture string.
     */
    public static final class ImgItem implements Serializable {
        private String pic_cover;

        public final String getPicCover() {
            return this.pic_cover;
        }
    }

    /**
     * One selectable value of a spec; only the value name and value id are exposed through
     * getters.
     */
    public static final class GoodSpecValue implements Serializable {
        private String spec_name;
        private int spec_id;
        private int spec_value_id;
        private String spec_value_name;
        private int spec_show_type;
        private String spec_value_data;
        private int picture;

        public final String getSpecValueName() {
            return this.spec_value_name;
        }

        public final int getSpecValueId() {
            return this.spec_value_id;
        }
    }

    /**
     * A named spec with its id and the list of values offered for it; value has no initializer and
     * is null unless assigned.
     */
    public static final class GoodSpec implements Serializable {
        private String spec_name;
        private int spec_id;
        private List<GoodSpecValue> value;

        public final String getSpecName() {
            return this.spec_name;
        }

        public final int getSpecId() {
            return this.spec_id;
        }

        public final List<GoodSpecValue> getValue() {
            return this.value;
        }
    }

    /**
     * One purchasable variant with its own id, Joda-Money price and stock count; attr_value_items
     * is a plain string that this class does not parse.
     */
    public static final class GoodSku implements Serializable {
        private long sku_id;
        private long goods_id;
        private String attr_value_items;
        private org.joda.money.Money price;
        private String sku_name;
        private org.joda.money.Money market_price;
        private int stock;

        public final long getSkuId() {
            return this.sku_id;
        }

        public final long getGoodsId() {
            return this.goods_id;
        }

        public final String getAttrValueItems() {
            return this.attr_value_items;
        }

        public final org.joda.money.Money getPrice() {
            return this.price;
        }

        public final int getStock() {
            return this.stock;
        }
    }

    /**
     * One buyer comment: image list, avatar, member name, text and a float score, plus order and
     * price fields that have no getters here.
     */
    public static final class GoodComment implements Serializable {
        private List<String> image;
        private String user_img;
        private String member_name;
        private String content;
        private long goods_id;
        private long id;
        private String goods_image;
        private String goods_name;
        private long order_id;
        private org.joda.money.Money goods_price;
        private String order_no;
        private float scores;

        public final List<String> getImage() {
            return this.image;
        }

        public final String getUserImg() {
            return this.user_img;
        }

        public final String getMemberName() {
            return this.member_name;
        }

        public final String getContent() {
            return this.content;
        }

        public final float getScores() {
            return this.scores;
        }
    }

    /**
     * Adds the list of GoodComment entries to the paging counters inherited from PagedResponse.
     */
    public static final class CommentListPage extends PagedResponse {
        private final List<GoodComment> data;

        public final List<GoodComment> getData() {
            return this.data;
        }

        public CommentListPage(List<GoodComment> data) {
            super();
            // Rejects a null list, so getData never returns null for an instance built through
            // these constructors.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        // Default-argument constructor: bit 0 of the mask selects an empty list.
        public CommentListPage(List list, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
        }

        /**
         * Passes mask 1, so the list becomes emptyList() and the null argument is never used; for
         * example new CommentListPage().getData().size() is 0.
         */
        public CommentListPage() {
            this((List) null, 1, (DefaultConstructorMarker) null);
        }
    }

    /**
     * Immutable flat view of a spec name and shop fields; all six strings are checked non-null in
     * the constructor, so every getter returns a non-null value.
     */
    public static final class ShopSummary implements Serializable {
        private final String spec_name;
        private final String shop_logo;
        private final String shop_name;
        private final String goods_count;
        private final String sale_count;
        private final String comment_persend;

        public final String getSpecName() {
            return this.spec_name;
        }

        public final String getShopLogo() {
            return this.shop_logo;
        }

        public final String getShopName() {
            return this.shop_name;
        }

        public final String getGoodsCount() {
            return this.goods_count;
        }

        public final String getSaleCount() {
            return this.sale_count;
        }

        public final String getCommentPersend() {
            return this.comment_persend;
        }

        public ShopSummary(String spec_name, String shop_logo, String shop_name, String goods_count, String sale_count, String comment_persend) {
            Intrinsics.checkNotNullParameter(spec_name, "spec_name");
            Intrinsics.checkNotNullParameter(shop_logo, "shop_logo");
            Intrinsics.checkNotNullParameter(shop_name, "shop_name");
            Intrinsics.checkNotNullParameter(goods_count, "goods_count");
            Intrinsics.checkNotNullParameter(sale_count, "sale_count");
            Intrinsics.checkNotNullParameter(comment_persend, "comment_persend");

            this.spec_name = spec_name;
            this.shop_logo = shop_logo;
            this.shop_name = shop_name;
            this.goods_count = goods_count;
            this.sale_count = sale_count;
            this.comment_persend = comment_persend;
        }
    }

    /**
     * Immutable triple of stock, a number and the minimum purchase, stored exactly as passed with
     * no range check between them.
     */
    public static final class StockInfo implements Serializable {
        private final int stock;
        private final int number;
        private final int min_buy;

        public final int getStock() {
            return this.stock;
        }

        public final int getNumber() {
            return this.number;
        }

        public final int getMinBuy() {
            return this.min_buy;
        }

        public StockInfo(int stock, int number, int min_buy) {
            this.stock = stock;
            this.number = number;
            this.min_buy = min_buy;
        }
    }
}
