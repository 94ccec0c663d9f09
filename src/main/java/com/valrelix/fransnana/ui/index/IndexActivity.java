/*
 * Main screen: hosts the tab fragments through a MainPagerAdapter bound to MainTabView and reacts
 * to app-wide events. registerEvents wires handlers that reload the owner page's user info,
 * restart the screen, log out, or offer a city switch once a city-change event is matched against
 * the remote city list. Those handlers use mIndexFragment and mOwnerFragment, which initViews
 * assigns after registering. A second back press within two seconds tears down caches and all
 * activities.
 */
package com.valrelix.fransnana.ui.index;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.owner.OwnerFragment;
import com.garravio.base.api.ApiService;
import com.garravio.base.ui.base.BaseActivity;
import com.garravio.base.ui.base.OnFragmentShowListener;
import com.garravio.base.ui.widgets.MainTabView;

import java.util.List;
import java.util.ListIterator;

import unnamed.AccountManager;
import unnamed.ActivityStack;
import unnamed.LogoutEvent;
import unnamed.AndroidUtils;
import unnamed.CityCache;
import unnamed.CityChangedEvent;
import unnamed.CityConfigManager;
import unnamed.CityListResponse;
import unnamed.CityListUpdatedEvent;
import unnamed.ConfigRepositoryProvider;
import unnamed.DialogHelper;
import unnamed.EventSubscriber;
import unnamed.EventSubscriberKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.Glide;
import org.jetbrains.anko.internals.AnkoInternals;
import unnamed.LoginGuard;
import unnamed.MainPagerAdapter;
import unnamed.Navigator;
import unnamed.NetworkChangedEvent;
import unnamed.OrderChangedEvent;
import kotlin.Pair;
import org.jetbrains.anko.ContextUtilsKt;
import unnamed.PrefsStore;
import unnamed.RefreshEvent;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class IndexActivity extends BaseActivity implements MainTabView.LoginHandleListener, OnFragmentShowListener {

    private MainPagerAdapter pagerAdapter;
    /**
     * 0 until the first back press, so that press always shows the toast instead of exiting.
     */
    private long lastBackPressTime;

    private OwnerFragment mOwnerFragment;
    private IndexFragment mIndexFragment;

    @Override
    public int getLayoutId() {
        return R.layout.act_index;
    }

    @Override
    public void initViews() {
        // The handlers registered here use the fragment fields assigned at the end of this method.
        registerEvents();
        // Pads the bottom of the root layout by the navigation bar height on devices without a
        // menu key.
        if (AndroidUtils.hasNoMenuKey(ContextUtilsKt.getCtx(this))) {
            ((LinearLayout) findCachedView(R.id.llIndex)).setPadding(0, 0, 0, AndroidUtils.getNavigationBarHeight(ContextUtilsKt.getCtx(this)));
        }
        // Reuses the existing adapter when initViews runs again.
        if (pagerAdapter == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            pagerAdapter = new MainPagerAdapter(supportFragmentManager, R.id.content);
        }
        ((MainTabView)findCachedView(R.id.mainTabView)).setFragmentHelper(pagerAdapter);
        ((MainTabView)findCachedView(R.id.mainTabView)).setMFragmentShowListener(this);
        ((MainTabView)findCachedView(R.id.mainTabView)).setMLoginHandleListener(this);
        // Shows the first tab before positions 0 and 3 are read; the casts tie those positions to
        // IndexFragment and OwnerFragment.
        pagerAdapter.switchTo(0);
        mIndexFragment = (IndexFragment) pagerAdapter.getFragment(0);
        mOwnerFragment = (OwnerFragment) pagerAdapter.getFragment(3);
    }

    @Override
    public void onFragmentShown(int index) {
    }

    @Override
    public void handleLogin(int index) {
        // The index argument is unused: when LoginGuard runs the callback, the tab at position 1
        // is shown.
        LoginGuard.check(this, () -> {
            pagerAdapter.switchTo(1);
            return Unit.INSTANCE;
        });
    }

    private void registerEvents() {
        EventSubscriberKt.createSubscriber(this, (Function1<EventSubscriber, Unit>) subscriber -> {
            // Order changes and network changes both only reload the owner page's user info.
            subscriber.subscribe(OrderChangedEvent.class, (Function1<OrderChangedEvent, Unit>) it -> {
                mOwnerFragment.loadUserInfo();
                return Unit.INSTANCE;
            });
            subscriber.subscribe(NetworkChangedEvent.class, (Function1<NetworkChangedEvent, Unit>) it -> {
                mOwnerFragment.loadUserInfo();
                return Unit.INSTANCE;
            });
            // Finishes the task and starts a fresh IndexActivity.
            subscriber.subscribe(RefreshEvent.class, (Function1<RefreshEvent, Unit>) it -> {
                ActivityCompat.finishAffinity(this);
                AnkoInternals.internalStartActivity(this, IndexActivity.class, new Pair[0]);
                return Unit.INSTANCE;
            });
            subscriber.subscribe(CityListUpdatedEvent.class, (Function1<CityListUpdatedEvent, Unit>) it -> {
                mIndexFragment.setLocationText();
                return Unit.INSTANCE;
            });
            // Clears account state and refreshes the owner page, then finishes the task and opens
            // the named page through Navigator.
            subscriber.subscribe(LogoutEvent.class, (Function1<LogoutEvent, Unit>) it -> {
                AccountManager.INSTANCE.logout();
                mOwnerFragment.loadUserInfo();
                ActivityCompat.finishAffinity(this);
                Navigator.INSTANCE.openPage(ContextUtilsKt.getCtx(this), "示例商城企业会员", null);
                return Unit.INSTANCE;
            });
            subscriber.subscribe(CityChangedEvent.class, (Function1<CityChangedEvent, Unit>) it -> {
                // The label is parsed as an integer key for CityCache. An empty label, or a lookup
                // that returns 0, only refreshes the location text. Integer.parseInt throws
                // NumberFormatException for a non-numeric label.
                String label = it.getLabel();
                if (TextUtils.isEmpty(label)) {
                    mIndexFragment.setLocationText();
                    return Unit.INSTANCE;
                }
                int cityCode = CityCache.INSTANCE.getCityCode(Integer.parseInt(label));
                if (cityCode == 0) {
                    mIndexFragment.setLocationText();
                    return Unit.INSTANCE;
                }
                ApiService.DefaultImpls.getConfigCity(ConfigRepositoryProvider.instance.getRepository(subscriber.getSubscriptions()), false, (Function1<List<CityListResponse.CityItem>, Unit>) cityList -> {
                    // Scans from the end, so when codes are duplicated the last matching item
                    // wins; getCode is narrowed to int before the comparison.
                    ListIterator<CityListResponse.CityItem> listIterator = cityList.listIterator(cityList.size());
                    CityListResponse.CityItem city = null;
                    while (listIterator.hasPrevious()) {
                        CityListResponse.CityItem listElement = listIterator.previous();
                        if (((int) listElement.getCode() == cityCode)) {
                            city = listElement;
                            break;
                        }
                    }
                    if (city == null) {
                        mIndexFragment.setLocationText();
                        return Unit.INSTANCE;
                    }
                    // Prompts only if no switch has been offered yet and the located city differs
                    // from the current one. The flag is stored before the dialog opens, so the
                    // offer appears at most once while the preference stays true, whether or not
                    // the user confirms.
                    if (!PrefsStore.INSTANCE.getBoolean("IsLASTCitySwitchKey")
                            && CityConfigManager.INSTANCE.getCityCode() != city.getCode()) {
                        PrefsStore.INSTANCE.putBoolean("IsLASTCitySwitchKey", true);
                        DialogHelper.INSTANCE.showConfirm(
                                ContextUtilsKt.getCtx(this),
                                "定位到您在" + city.getCity() + "，是否切换至该城市？",
                                (Function2<DialogInterface, Integer, Unit>) (dialog, which) -> {
                                    // Confirming reloads the index data for the located city and
                                    // updates the location label.
                                    mIndexFragment.getPresenter().loadByCity(cityCode);
                                    mIndexFragment.setLocationText();
                                    return Unit.INSTANCE;
                                }, null);
                    }
                    return Unit.INSTANCE;
                }, 1, null);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Example: a press at t=10000 ms shows the toast; a second press at 11500 ms (1500 < 2000)
     * exits, while one at 12500 ms shows the toast again and restarts the two-second window.
     */
    private void handleBack() {
        long currTime = System.currentTimeMillis();
        if (currTime - lastBackPressTime < 2000L) {
            // Before exiting, resets the config repository, clears Glide's memory cache and
            // finishes the tracked activities and the task.
            ConfigRepositoryProvider.instance.reset();
            Glide.get((Context) this).clearMemory();
            ActivityStack.INSTANCE.finishAll();
            ActivityCompat.finishAffinity(ContextUtilsKt.getAct(this));
        } else {
            ToastUtil.show("再按一次退出程序");
            lastBackPressTime = currTime;
        }
    }

}
