/*
 * Paged list of goods: the paging counters come from PagedResponse, and each entry is a
 * GoodListItem with ids, names, three picture sizes, Joda-Money prices and a sales count.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.List;

public final class GoodListResponse extends PagedResponse {
    /**
     * Defaults to an empty immutable list, so getData returns an empty list rather than null when
     * no items have been put in.
     */
    private final List<GoodListItem> data = CollectionsKt.emptyList();

    public final List<GoodListItem> getData() {
        return this.data;
    }

    /**
     * Item fields have no defaults, so the string and Money getters here can return null.
     */
    public static final class GoodListItem implements Serializable {
        private long goods_id;
        private String goods_name;
        private String sku_name;
        private String introduction;
        private String pic_cover_small;
        private String pic_cover_mid;
        private String pic_cover;

        /**
         * Joda-Money values carry both amount and currency rather than a bare number.
         */
        private org.joda.money.Money price;
        private org.joda.money.Money market_price;
        private long max_buy;
        private int sales;

        public final long getGoodsId() {
            return this.goods_id;
        }

        public final String getGoodsName() {
            return this.goods_name;
        }

        public final String getSkuName() {
            return this.sku_name;
        }

        public final String getIntroduction() {
            return this.introduction;
        }

        public final String getPicCoverSmall() {
            return this.pic_cover_small;
        }

        public final String getPicCoverMid() {
            return this.pic_cover_mid;
        }

        public final String getPicCover() {
            return this.pic_cover;
        }

        public final org.joda.money.Money getPrice() {
            return this.price;
        }

        public final org.joda.money.Money getMarketPrice() {
            return this.market_price;
        }

        public final int getSales() {
            return this.sales;
        }
    }
}
