/*
 * Looks up a City row in the local location database and returns its code. When the database is
 * not yet on the device, it copies the database from a raw resource and returns 0 for that call.
 */
package unnamed;

import com.litesuits.orm.db.assit.QueryBuilder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.valrelix.fransnana.data.dto.db.City;

import java.util.List;

public final class CityCache {
    /**
     * Assigned in the private constructor, which runs once when INSTANCE is created.
     */
    private static String dbName;
    public static final CityCache INSTANCE = new CityCache();

    private CityCache() {
        dbName = "location.db";
    }

    /**
     * Returns the city code of the first row whose b_city_code matches, or 0 if no row matches,
     * the database is absent, or any exception is thrown. When the database is absent, it is
     * copied in and this call still returns 0, so only a later call can find a match.
     */
    public final int getCityCode(int cityCode) {
        try {
            LocationDbHelper instance = LocationDbHelper.INSTANCE;
            Context context = AppContext.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppContext.getContext()");
            if (instance.isDatabasePresent(context)) {
                List<City> cityList = DbManager.INSTANCE.getDb(dbName).query(new QueryBuilder(City.class).where("b_city_code=?", Integer.valueOf(cityCode)));
                if (cityList != null) {
                    City city = (City) CollectionsKt.firstOrNull((List) cityList);
                    if (city != null) {
                        return city.getCityCode();
                    }
                }
            } else {
                LocationDbHelper instance2 = LocationDbHelper.INSTANCE;
                Context context2 = AppContext.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context2, "AppContext.getContext()");
                LocationDbHelper.copyFromRawResource$default(instance2, context2, null, 2, null);
            }
        } catch (Exception e) {
            LogUtil.error((Throwable) e, "");
        }
        return 0;
    }
}
