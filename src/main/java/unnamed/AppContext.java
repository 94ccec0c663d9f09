/*
 * init must run before any other call, since getContext and both broadcast methods read the stored
 * Application. Local broadcasts stay inside this process, unlike Context.sendBroadcast.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Holds the Application context (set from App.onCreate) and carries the app-wide broadcasts. Both
 * registering and sending go through one LocalBroadcastManager, so every intent sent here reaches
 * the receivers registered here.
 */
public final class AppContext {
    /**
     * A static reference to the Application, which lives as long as the process.
     */
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, filter);
    }

    /**
     * Delivery happens asynchronously, after this call returns.
     */
    public static void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }
}
