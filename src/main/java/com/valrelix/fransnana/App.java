/*
 * Sets up process-wide services when the application starts and passes memory pressure on to
 * Glide's image cache. onCreate runs a fixed sequence: multidex install, the shared application
 * context, a Joda default zone of UTC+8, debug flags and crash reporting, then a chain of private
 * init methods, and finally an account refresh. Each init method returns this, so the calls chain
 * and run in the order written. The chain fills the location database, registers
 * TokenExpiredReceiver, writes the four base-URL preference keys, installs the HTTP client on
 * RetrofitFactory and configures JumpManager.
 */
package com.valrelix.fransnana;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;

import com.pingplusplus.android.PingppLog;
import com.tencent.bugly.Bugly;

import org.joda.time.DateTimeZone;

import unnamed.AccountManager;
import unnamed.AppContext;
import unnamed.CommonUtilsKt;
import unnamed.DebugConfig;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JumpManager;
import unnamed.LocationDbHelper;
import unnamed.OkHttpClientFactory;
import unnamed.PrefsStore;
import unnamed.RetrofitFactory;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // MultiDex is installed before any other startup work, so that classes in secondary dex
        // files can be loaded by the calls that follow.
        MultiDex.install((Context)this);
        AppContext.init((Application)this);
        // From here on, Joda-Time calls that use the default zone work in a fixed UTC+8 offset
        // rather than the device's zone.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(8));
        initDebugFlags().initBugly();
        // chainSelf only supplies the starting App reference. initUrls runs before initJumpManager
        // in this chain.
        chainSelf().initDatabase().registerReceivers().initUrls().initInterceptors().initJumpManager();
        AccountManager.INSTANCE.refreshAccount();
        PingppLog.DEBUG = true;
    }

    @Override
    public void onTrimMemory(int paramInt) {
        super.onTrimMemory(paramInt);
        // 20 == TRIM_MEMORY_UI_HIDDEN
        if (paramInt == TRIM_MEMORY_UI_HIDDEN) {
            // At this level, clearMemory() runs first, and trimMemory below still gets the level.
            Glide.get((Context)this).clearMemory();
        }
        Glide.get((Context)this).trimMemory(paramInt);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // A low-memory callback drops Glide's whole in-memory cache, whatever the trim level.
        Glide.get((Context)this).clearMemory();
    }

    private final App initInterceptors() {
        RetrofitFactory.INSTANCE.setClient(new OkHttpClientFactory());
        return this;
    }

    private final App initDebugFlags() {
        DebugConfig.setEnabled(true);
        DebugConfig.setVerbose(false);
        return this;
    }

    private final App initBugly() {
        Bugly.init((Context)this, "YOUR_BUGLY_APP_ID", false);
        return this;
    }

    private final App initUrls() {
        PrefsStore.INSTANCE.putString("BaseUrlKey", "");
        PrefsStore.INSTANCE.putString("BaseUserUrlKey", "");
        PrefsStore.INSTANCE.putString("BaseH5Url", "");
        PrefsStore.INSTANCE.putString("BaseUserH5Url", "");
        return this;
    }

    private final App initDatabase() {
        LocationDbHelper localLocationDbHelper = LocationDbHelper.INSTANCE;
        Context localContext = getApplicationContext();
        // Throws if the application context is null, like a Kotlin non-null check, before the
        // context is handed to the database helper.
        Intrinsics.checkExpressionValueIsNotNull(localContext, "this.applicationContext");
        // Mask 2 marks the second parameter (the null) as taking its Kotlin default: no callback.
        LocationDbHelper.copyFromRawResource$default(localLocationDbHelper, localContext, null, 2, null);
        return this;
    }

    private final App chainSelf() {
        return this;
    }

    private final App registerReceivers() {
        // The filter matches only intents whose action is "All". TokenExpiredReceiver then picks
        // the real event from the intent's "action" extra.
        AppContext.registerReceiver((BroadcastReceiver)new TokenExpiredReceiver(), new IntentFilter("All"));
        return this;
    }

    private final App initJumpManager() {
        JumpManager.INSTANCE.setBaseH5Url(CommonUtilsKt.getUserH5Url());
        JumpManager.INSTANCE.setJumpListener(new PageJumpListener());
        return this;
    }
}
