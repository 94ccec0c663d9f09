/*
 * Shared reply for the province, city and district lookups in ShopApi. It holds a list of AreaItem
 * rows, each giving province, city and district ids and names plus a zipcode.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.List;

public final class AreaListResponse extends BaseResponse {
    /**
     * The field is named list while its getter is getData. It starts as a read-only empty list, so
     * it is non-null on a fresh instance.
     */
    private final List<AreaItem> list;

    public AreaListResponse() {
        List<AreaItem> items;
        items = CollectionsKt.emptyList();
        this.list = items;

    }

    public final List<AreaItem> getData() {
        return this.list;
    }

    /**
     * No method here writes these fields, so unset ids read as 0 and names as null.
     */
    public static final class AreaItem implements Serializable {
        private long province_id;
        private long city_id;
        private long district_id;
        private long zipcode;
        private String province_name;
        private String city_name;
        private String district_name;
        private int area_id;
        private int sort;

        public final long getProvinceId() {
            return this.province_id;
        }

        public final long getCityId() {
            return this.city_id;
        }

        public final long getDistrictId() {
            return this.district_id;
        }

        public final long getZipcode() {
            return this.zipcode;
        }

        public final String getProvinceName() {
            return this.province_name;
        }

        public final String getCityName() {
            return this.city_name;
        }

        public final String getDistrictName() {
            return this.district_name;
        }
    }
}
