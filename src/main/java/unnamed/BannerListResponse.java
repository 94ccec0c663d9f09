/*
 * Paged BannerList reply. It is a list of BannerItem entries, each with image, title, type and a
 * BannerExtend carrying url, day_buy and yuesao_id.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.List;

public final class BannerListResponse extends PagedResponse {
    private final List<BannerItem> data;

    /**
     * data starts as a read-only empty list rather than null.
     */
    public BannerListResponse() {
        List<BannerItem> items;
        items = CollectionsKt.emptyList();
        this.data = items;

    }

    public final List<BannerItem> getData() {
        return this.data;
    }

    public static final class BannerItem implements Serializable {
        private String image;
        private String title;
        /**
         * extend is a nested object that stays null unless filled, so check getExtend before
         * reading url or yuesao_id.
         */
        private BannerExtend extend;
        private int type;

        public final String getImage() {
            return this.image;
        }

        public final String getTitle() {
            return this.title;
        }

        public final BannerExtend getExtend() {
            return this.extend;
        }

        public final int getType() {
            return this.type;
        }
    }

    public static final class BannerExtend implements Serializable {
        private String url;
        private int day_buy;
        private long yuesao_id;

        public final String getUrl() {
            return this.url;
        }

        public final int getDayBuy() {
            return this.day_buy;
        }

        public final long getYuesaoId() {
            return this.yuesao_id;
        }
    }
}
