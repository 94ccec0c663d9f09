/*
 * Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta.Beta); the served Bugly AARs
 * do not load on the JVM that hosts the app here (see com.tencent.bugly.Bugly). There is no
 * upgrade server here, so a check never finds a newer version: after Bugly.init, checkUpgrade
 * tells the user that the installed version is the latest; before it, it only logs.
 */
package com.tencent.bugly.beta;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {

    public static void checkUpgrade() {
        final Context context = Bugly.getApplicationContext();
        if (context == null) {
            Log.w("Beta", "checkUpgrade before Bugly.init");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show());
    }
}
