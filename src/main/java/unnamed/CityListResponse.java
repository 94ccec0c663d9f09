/*
 * ConfigCity reply: a list of CityItem entries, each with a code, a city name and a nested
 * ProvinceItem.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.List;

public final class CityListResponse extends BaseResponse {
    private final List<CityItem> data;

    /**
     * data starts as a read-only empty list, not null.
     */
    public CityListResponse() {
        List<CityItem> items;
        items = CollectionsKt.emptyList();
        this.data = items;

    }

    public final List<CityItem> getData() {
        return this.data;
    }

    public static final class CityItem implements Serializable {
        private long code;
        private String city;
        private ProvinceItem province;

        public final long getCode() {
            return this.code;
        }

        public final String getCity() {
            return this.city;
        }

        public final ProvinceItem getProvince() {
            return this.province;
        }
    }

    /**
     * ProvinceItem reuses the field names code and city, so a province's name is read with
     * getCity().
     */
    public static final class ProvinceItem implements Serializable {
        private long code;
        private String city;

        public final long getCode() {
            return this.code;
        }

        public final String getCity() {
            return this.city;
        }
    }
}
