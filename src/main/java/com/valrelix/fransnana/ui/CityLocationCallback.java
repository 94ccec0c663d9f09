/*
 * Receives a location result as a one-argument Kotlin function object, stores its city code and
 * city name in PrefsStore, and broadcasts both on RxBus as a CityChangedEvent. WelcomeActivity
 * hands the shared INSTANCE to LocationManager.subscribe once location permission is granted, so
 * invoke is the entry point and saveCityInfo does all the work.
 */
package com.valrelix.fransnana.ui;

import com.baidu.location.BDLocation;

import unnamed.CityChangedEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.LogUtil;
import unnamed.PrefsStore;
import unnamed.RxBus;
import kotlin.Unit;

final class CityLocationCallback extends Lambda implements Function1 {
    public static final CityLocationCallback INSTANCE = new CityLocationCallback();

    CityLocationCallback() {
        // Arity 1 matches the single location argument that invoke receives.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast is unchecked: a value that is not a BDLocation throws ClassCastException, while
        // null passes through to saveCityInfo.
        saveCityInfo((BDLocation) o);
        return Unit.INSTANCE;
    }

    public final void saveCityInfo(BDLocation location) {
        // String concatenation logs a missing location as the text null rather than throwing.
        LogUtil.debug("t====cityCode" + (location != null ? location.getCityCode() : null));
        LogUtil.debug("t====city" + (location != null ? location.getCity() : null));
        PrefsStore instance = PrefsStore.INSTANCE;
        String cityCode;
        String city;
        if (location == null) {
            cityCode = "";
        } else {
            cityCode = location.getCityCode();
        }
        if (cityCode == null) {
            cityCode = "";
        }

        // A null location or a null city code is stored as an empty string, so this key is
        // overwritten on every call.
        instance.putString("BaiDuCityCodeKey", cityCode);

        instance = PrefsStore.INSTANCE;
        if (location == null) {
            city = "";
        } else {
            city = location.getCity();
        }
        if (city == null) {
            city = "";
        }

        instance.putString("BaiDuCityKey", city);

        RxBus instance1 = RxBus.INSTANCE;
        String eventCityCode;
        if (location == null) {
            eventCityCode = "";
        } else {
            eventCityCode = location.getCityCode();
        }
        if (eventCityCode == null) {
            eventCityCode = "";
        }
        String eventCity;
        if (location == null) {
            eventCity = "";
        } else {
            eventCity = location.getCity();
        }
        if (eventCity == null) {
            eventCity = "";
        }
        // The event values are read from the location again and normalised the same way, so they
        // match what was just stored.
        instance1.post(new CityChangedEvent(eventCityCode, eventCity));
    }
}
