/*
 * Success handler for the city list fetch. It caches the raw response as JSON, saves each city
 * through CityConfigManager, reloads the cities and posts CityListUpdatedEvent. It then passes the
 * list to the optional callback and only after that marks the cache fresh.
 */
package unnamed;

import com.valrelix.fransnana.data.dto.db.ConfigCity;
import io.reactivex.functions.Consumer;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class CityListConsumer<T> implements Consumer {
  final Function1 callback;

  CityListConsumer(Function1 function) {
    this.callback = function;
  }

  public final void onResponse(CityListResponse response) {
    PrefsStore.INSTANCE.putString("ConfigCityResponse", JsonHelper.Companion.toJson(response));
    if (!UiExtensionsKt.isNullOrEmpty((Collection)response.getData())) {
      List<CityListResponse.CityItem> list = response.getData();
      if (list == null) {
        Intrinsics.throwNpe();
      }
      // Ids follow list order from 0, so three cities get ids 0, 1 and 2.
      int index = 0;
      for (CityListResponse.CityItem item : list) {
        ConfigCity c = new ConfigCity();
        c.setId(index);
        c.setCityCode(Long.valueOf(item.getCode()));
        c.setCityName(item.getCity());
        // A city may come without its province; it is then saved without one.
        if (item.getProvince() != null) {
          c.setProvinceCode(Long.valueOf(item.getProvince().getCode()));
          c.setProvinceName(item.getProvince().getCity());
        }
        CityConfigManager.INSTANCE.saveCity(c);
        index++;
      }
    }

    // Runs even when the list is empty, after the cached JSON was overwritten.
    CityConfigManager.INSTANCE.loadCity();
    RxBus.INSTANCE.post(new CityListUpdatedEvent());
    if (this.callback != null) {
      List getData = response.getData();
      // When data is null and a callback is set, this throws, and the fresh flag below is then not
      // written.
      if (getData == null) {
        Intrinsics.throwNpe();
      }
      Unit _result = (Unit)this.callback.invoke(getData);
    }
    // Written last, so getConfigCity trusts the cache only after a full pass.
    PrefsStore.INSTANCE.putBoolean("ConfigCityListKey", true);
  }

  public void accept(Object t) {
    onResponse((CityListResponse)t);
  }
}
