/*
 * ConfigYuesaoOnwork reply. It holds two LevelItem lists (level id and title), two CityItem lists
 * (int code and city name) and a list of service_day integers; each list pair is split into a
 * yuesao and a skiller_yuying variant.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class YuesaoOnworkConfigResponse extends BaseResponse {
    private final List<LevelItem> level_yuesao;
    private final List<LevelItem> level_skiller_yuying;
    private final List<CityItem> province_yuesao;
    private final List<CityItem> province_skiller_yuying;
    private final List<Integer> service_day;

    public YuesaoOnworkConfigResponse() {
        List<CityItem> provinceYuesao;
        List<CityItem> provinceSkillerYuying;
        List<Integer> serviceDay;
        // The level lists are new ArrayLists. The other three come from CollectionsKt.emptyList().
        this.level_yuesao = new ArrayList();
        this.level_skiller_yuying = new ArrayList();
        // So on a fresh instance the two level lists accept add(), while the three emptyList()
        // fields are read-only and reject it.
        provinceYuesao = CollectionsKt.emptyList();
        this.province_yuesao = provinceYuesao;
        provinceSkillerYuying = CollectionsKt.emptyList();
        this.province_skiller_yuying = provinceSkillerYuying;
        serviceDay = CollectionsKt.emptyList();
        this.service_day = serviceDay;

    }

    public final List<LevelItem> getLevelYuesao() {
        return this.level_yuesao;
    }

    public final List<LevelItem> getLevelSkillerYuying() {
        return this.level_skiller_yuying;
    }

    public final List<CityItem> getProvinceYuesao() {
        return this.province_yuesao;
    }

    public final List<CityItem> getProvinceSkillerYuying() {
        return this.province_skiller_yuying;
    }

    public final List<Integer> getServiceDay() {
        return this.service_day;
    }

    /**
     * LevelItem has no setters, so level_id reads 0 and title null until filled.
     */
    public static final class LevelItem implements Serializable {
        private int level_id;
        private String title;

        public final int getLevelId() {
            return this.level_id;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    /**
     * This CityItem is distinct from CityListResponse.CityItem: it has an int code instead of a
     * long, a city_name, and no nested province.
     */
    public static final class CityItem implements Serializable {
        private int code;
        private String city_name;

        public final int getCode() {
            return this.code;
        }

        public final String getCityName() {
            return this.city_name;
        }
    }
}
