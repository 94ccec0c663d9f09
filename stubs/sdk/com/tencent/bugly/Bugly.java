/*
 * Stand-in for Tencent Bugly's entry point (com.tencent.bugly.Bugly). The Bugly AARs that Maven
 * Central serves do not load on the JVM that hosts the app here (their classes fail bytecode
 * verification), so this plain stand-in takes their place: init keeps the application context
 * for Beta and, in debug, logs the app id; it uploads nothing and reaches no server.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    static volatile Context applicationContext;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.applicationContext = context.getApplicationContext();
        if (isDebug) Log.d("Bugly", "init, app id " + appId);
    }

    /** The context given to init, or null before it. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
