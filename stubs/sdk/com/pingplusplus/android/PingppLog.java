/*
 * Stand-in for the Ping++ payment SDK's log switch (com.pingplusplus.android.PingppLog); the SDK
 * is served by no registry here. With DEBUG on, the payment stand-in logs each charge and answer.
 */
package com.pingplusplus.android;

import android.util.Log;

public class PingppLog {
    public static boolean DEBUG = false;

    static void d(String message) {
        if (DEBUG) Log.d("PING++", message);
    }
}
