/*
 * Tracks the selected city as static state. The city comes from the ConfigCity table in user.db,
 * and its code is kept across runs under the ConfigCityKey preference. loadCity restores the saved
 * code and, if no row matches, selects the row with id 0. Each select method rewrites the
 * preference with the chosen code, or with 0 when nothing was found. The name and code getters
 * fall back to AppGlobals defaults while no city is selected.
 */
package unnamed;

import kotlin.TuplesKt;
import kotlin.Pair;
import com.valrelix.fransnana.data.dto.db.ConfigCity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CityConfigManager {
    public static CityConfigManager INSTANCE;
    private static String dbName = "user.db";
    private static ConfigCity city;

    static {
        CityConfigManager cityConfigManager = new CityConfigManager();
        INSTANCE = cityConfigManager;
    }

    private CityConfigManager() {
    }

    /**
     * Call this before the getters. Until it runs, city is null and the defaults are returned.
     */
    public final void loadCity() {
        long cityCode = PrefsStore.INSTANCE.getLong("ConfigCityKey");
        Pair[] conditions = new Pair[1];
        String column = "cityCode";
        conditions[0] = TuplesKt.to(column, Long.valueOf(cityCode));
        city = (ConfigCity) DbQueries.findFirst(DbManager.INSTANCE.getDb(dbName), ConfigCity.class, conditions);
        if (!hasCity()) {
            // This fallback also rewrites the preference, so if row 0 is missing as well the
            // stored code becomes 0.
            selectCityById(0);
        }
    }

    public final ConfigCity findCityById(int id) {
        return (ConfigCity) DbQueries.findFirst(DbManager.INSTANCE.getDb(dbName), ConfigCity.class, new Pair[]{TuplesKt.to("id", Integer.valueOf(id))});
    }

    /**
     * Whatever the lookup returns replaces the current city, even null, so an unknown id clears
     * the selection.
     */
    public final void selectCityById(int id) {
        long savedCode;
        Long code;
        city = findCityById(id);
        PrefsStore instance = PrefsStore.INSTANCE;
        ConfigCity configCity = city;
        // A missing row and a row without a code both store 0.
        if (configCity == null || (code = configCity.getCityCode()) == null) {
            savedCode = 0;
        } else {
            savedCode = code;
        }
        instance.putLong("ConfigCityKey", savedCode);
    }

    /**
     * Works like selectCityById but looks the row up by its code. An unknown code clears the
     * selection and stores 0.
     */
    public final void selectCityByCode(long cityCode) {
        long savedCode;
        Long code;
        Pair[] conditions = new Pair[1];
        conditions[0] = TuplesKt.to("cityCode", Long.valueOf(cityCode));
        city = (ConfigCity) DbQueries.findFirst(DbManager.INSTANCE.getDb(dbName), ConfigCity.class, conditions);
        PrefsStore instance = PrefsStore.INSTANCE;
        ConfigCity configCity = city;
        if (configCity == null || (code = configCity.getCityCode()) == null) {
            savedCode = 0;
        } else {
            savedCode = code;
        }
        instance.putLong("ConfigCityKey", savedCode);
    }

    /**
     * Only writes the row. It changes neither the selected city nor the preference.
     */
    public final void saveCity(ConfigCity city) {
        Intrinsics.checkParameterIsNotNull(city, "city");
        DbManager.INSTANCE.getDb(dbName).save(city);
    }

    public final boolean hasCity() {
        return city != null;
    }

    @NotNull
    public final String getCityName() {
        ConfigCity configCity = city;
        if (configCity != null) {
            String name = configCity.getCityName();
            if (name != null) {
                return name;
            }
        }
        return AppGlobals.INSTANCE.getDefaultCityName();
    }

    public final long getCityCode() {
        ConfigCity configCity = city;
        if (configCity != null) {
            Long code = configCity.getCityCode();
            if (code != null) {
                return code;
            }
        }
        return AppGlobals.INSTANCE.getDefaultCityCode();
    }
}
