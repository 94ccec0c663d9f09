/*
 * Paged GoodCartList reply. cart holds CartItem rows, each tying shop, goods, sku and cart ids to
 * names, a Money price, a quantity, stock, buy limits, pictures and child_card_ids. Two setters
 * let callers change num and child_card_ids in place; every other CartItem field has only a
 * getter.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.List;
import org.joda.money.Money;

public final class GoodCartListResponse extends PagedResponse {
    /**
     * The list is named cart on the wire. It starts from CollectionsKt.emptyList() and has no setter.
     */
    private final List<CartItem> cart;

    public GoodCartListResponse() {
        List<CartItem> items;
        items = CollectionsKt.emptyList();
        this.cart = items;

    }

    public final List<CartItem> getCart() {
        return this.cart;
    }

    /**
     * Unfilled fields read as 0 or null, including price and both PictureItem fields.
     */
    public static final class CartItem implements Serializable {
        private long shop_id;
        private long cart_id;
        private long goods_id;
        private long order_goods_id;
        private long sku_id;
        private String shop_name;
        private String goods_name;
        private String sku_name;
        private Money price;
        private int num;
        private int stock;
        private int min_buy;
        private int max_buy;
        private String child_card_ids;
        private PictureItem picture_info;
        private PictureItem picture;
        private int order_status;

        public final long getCartId() {
            return this.cart_id;
        }

        /**
         * Stores any int. Nothing here compares it with stock, min_buy or max_buy, so keeping num
         * in range is up to the caller.
         */
        public final void setNum(int num) {
            this.num = num;
        }

        /**
         * Rejects null, with the parameter label <set-?> in the error, so this setter can only
         * store a non-null string.
         */
        public final void setChildCardIds(String childCardIds) {
            Intrinsics.checkParameterIsNotNull(childCardIds, "<set-?>");
            this.child_card_ids = childCardIds;
        }

        public final long getShopId() {
            return this.shop_id;
        }

        public final long getGoodsId() {
            return this.goods_id;
        }

        public final long getOrderGoodsId() {
            return this.order_goods_id;
        }

        public final long getSkuId() {
            return this.sku_id;
        }

        public final String getShopName() {
            return this.shop_name;
        }

        public final String getGoodsName() {
            return this.goods_name;
        }

        public final String getSkuName() {
            return this.sku_name;
        }

        public final Money getPrice() {
            return this.price;
        }

        public final int getNum() {
            return this.num;
        }

        public final int getStock() {
            return this.stock;
        }

        public final int getMinBuy() {
            return this.min_buy;
        }

        /**
         * picture_info and picture are separate PictureItem objects, and either can be null on its
         * own.
         */
        public final PictureItem getPictureInfo() {
            return this.picture_info;
        }

        public final PictureItem getPicture() {
            return this.picture;
        }

        public final String getChildCardIds() {
            return this.child_card_ids;
        }
    }

    /**
     * PictureItem has only pic_cover, which reads null until filled.
     */
    public static final class PictureItem implements Serializable {
        private String pic_cover;

        public final String getPicCover() {
            return this.pic_cover;
        }
    }
}
