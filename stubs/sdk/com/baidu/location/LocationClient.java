/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient); the SDK is
 * served by no registry here. A plain device stand-in: it has no positioning hardware or network
 * lookup. The device's location is what a test or the launcher sets with setDeviceLocation; a
 * started client reports that location once to its listeners (on the main thread), and reports
 * nothing while none is set.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation deviceLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    /** For tests and the launcher: the city the device is at; a null cityCode and city clear it. */
    public static void setDeviceLocation(String cityCode, String city) {
        deviceLocation = cityCode == null && city == null ? null : new BDLocation(cityCode, city);
    }

    /**
     * The context is ignored here, while the SDK's client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers the set location once, with no positioning, where the SDK's client finds the
     * device's real position.
     */
    public void start() {
        started = true;
        final BDLocation location = deviceLocation;
        if (location == null) return;
        mainHandler.post(() -> {
            if (!started) return;
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
