/*
 * Runs the splash screen: it asks for coarse and fine location permission, starts city tracking
 * when that is granted, then routes to the guide on first launch or to the home page after a
 * delay. Everything after initViews is driven by the permission subscription, because
 * initContentFragment is called only from its result or from the catch when the request itself
 * throws. The guide flag in PrefsStore is set before the guide opens, so later launches skip the
 * guide while the flag stays stored.
 */
package com.valrelix.fransnana.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.guide.GuideActivity;
import com.garravio.base.ui.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;

import unnamed.AccountManager;
import org.jetbrains.anko.internals.AnkoInternals;
import unnamed.ConfigRepositoryProvider;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocationManager;
import unnamed.LogUtil;
import unnamed.Navigator;
import org.jetbrains.anko.ContextUtilsKt;
import unnamed.PrefsStore;
import unnamed.UiExtensionsKt;

public final class WelcomeActivity extends BaseActivity {

    /**
     * 处理权限申请
     */
    private RxPermissions mRxPermissions;

    /**
     * Lazily created map from a view id to the view found for it; see findCachedView.
     */
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.act_welcome;
    }

    @Override
    public void initViews() {
        super.initViews();
        ConfigRepositoryProvider.instance.getRepository(getDisposables());
        // Must exist before requestLocationPermission runs, because that method dereferences it.
        mRxPermissions = new RxPermissions((Activity) this);
        requestLocationPermission();
    }

    private void initContentFragment() {
        // Debug builds go straight to the home screen
        if (Intrinsics.areEqual("release", "debug")) {
            openHome();
        } else {
            boolean isGuide = PrefsStore.INSTANCE.getBoolean("isGuideKey");
            if (!isGuide) {
                PrefsStore.INSTANCE.putBoolean("isGuideKey", true);
                openGuide();
            } else {
                // Returning users stay on this screen for 2000 ms before openHome runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        openHome();
                    }
                }, 2000L);
            }
        }
    }

    private void openHome() {
        if (AccountManager.INSTANCE.isLoggedIn()) {
            // A logged-in user's page is opened with an empty string; any other user's page gets
            // the fixed Chinese label.
            Navigator.INSTANCE.openPage(ContextUtilsKt.getCtx(this), "", null);
        } else {
            Navigator.INSTANCE.openPage(ContextUtilsKt.getCtx(this), "示例商城企业会员", null);
        }
        UiExtensionsKt.finishWithResult(this);
    }

    private void openGuide() {
        AnkoInternals.internalStartActivity(this, GuideActivity.class, new Pair[0]);
        finish();
    }

    /*
     * 请求定位权限
     * */
    private void requestLocationPermission() {
        try {
            this.mRxPermissions.request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").subscribe(new Consumer<Boolean>() {
                public final void onResult(boolean granted) {
                    LogUtil.debug("t====" + granted);
                    // A denied request still continues to navigation; only city tracking is
                    // skipped.
                    if (granted) {
                        LocationManager.INSTANCE.subscribe((Function1) CityLocationCallback.INSTANCE);
                    }
                    initContentFragment();
                }

                @Override
                public void accept(Boolean granted) {
                    onResult(granted);
                }
            });
        } catch (Exception e) {
            // If starting the request throws, navigation still proceeds, without location
            // tracking.
            initContentFragment();
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null lookup is stored too, but the next call reads null again and repeats
        // findViewById.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
