/*
 * Shows a customer service dialog with a contact phone number and a button that dials it. The
 * static show fetches web config, puts its contact into the "phone" argument of one process-wide
 * fragment held by a lazy, and shows that fragment if it is not already added. initView then reads
 * the argument, and initData wires the dial and close buttons. Because the instance is shared, its
 * view cache is cleared on every view teardown, so a later showing finds views in its new
 * hierarchy.
 */
package com.garravio.base.ui.pub;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garravio.base.api.ApiService;
import com.garravio.base.ui.base.BaseDialogFragment;

import java.util.HashMap;

import unnamed.ConfigRepositoryProvider;
import io.reactivex.disposables.CompositeDisposable;
import org.jetbrains.anko.Sdk15ListenersKt;
import unnamed.ConfigWebResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.support.v4.SupportKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.PhoneUtils;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.valrelix.fransnana.R;
import kotlin.TuplesKt;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

/**
 * 客服弹窗
 */

public final class CustomerServiceV2Fragment extends BaseDialogFragment {

    public static final Companion companion = new Companion(null);

    /**
     * Built by CustomerServiceFactory on the first getValue; every later show then reuses the same
     * fragment.
     */
    private static final Lazy customerServiceLazy = LazyKt.lazy((Function0) CustomerServiceFactory.INSTANCE);

    public static final Lazy getCustomerServiceLazy() {
        return customerServiceLazy;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_service_v2;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle arguments = getArguments();
        String phone;
        // A missing bundle and a missing key both fall back to an empty number, which hides the
        // dial button below.
        if (arguments == null || (phone = arguments.getString("phone")) == null) {
            phone = "";
        }

        ((TextView) findViewById(R.id.tvPhone)).setText(phone);
        if (TextUtils.isEmpty(phone)) {
            ViewExtensionsKt.hide(findViewById(R.id.btnAction));
        } else {
            ViewExtensionsKt.show(findViewById(R.id.btnAction));
        }
    }

    @Override
    public void initData() {
        Sdk15ListenersKt.onClick(findViewById(R.id.btnAction), new Function1() {
            public final void onClick(View it) {
                // Dials whatever tvPhone currently shows, which initView set from the "phone"
                // argument.
                PhoneUtils.dial(CustomerServiceV2Fragment.this, ((TextView) findViewById(R.id.tvPhone)).getText().toString());
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        });
        Sdk15ListenersKt.onClick(findViewById(R.id.ivClose), new Function1() {
            public final void onClick(View it) {
                CustomerServiceV2Fragment.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        });

    }

    /**
     * Maps a view id to the view found for it in the current view hierarchy.
     */
    private HashMap viewCache67;


    /**
     * Returns null while there is no root view, either before the view is created or after it is
     * destroyed. A lookup that finds nothing stores null, so it is tried again on the next call.
     */
    public View findViewById(int id) {
        if (viewCache67 == null) {
            viewCache67 = new HashMap();
        }
        View view = (View) viewCache67.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache67.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache67 != null) {
            viewCache67.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the shared instance would hand back views from the destroyed hierarchy
        // when it is shown again.
        clearViewCache();
    }

    public static final class Companion {

        /**
         * Describes the customerService delegate property; getCustomerService reads the value
         * straight from the lazy.
         */
        static final KProperty[] delegates = {(KProperty) Reflection.property1(
                new PropertyReference1Impl(
                        Reflection.getOrCreateKotlinClass(Companion.class),
                        "customerService",
                        "getCustomerService()Lcom/garravio/base/ui/pub/CustomerServiceV2Fragment;"))};

        private final CustomerServiceV2Fragment getCustomerService() {
            Lazy customerService = CustomerServiceV2Fragment.getCustomerServiceLazy();
            KProperty property = delegates[0];
            return (CustomerServiceV2Fragment) customerService.getValue();
        }

        public final void show(FragmentManager fm, CompositeDisposable sub) {

            Intrinsics.checkParameterIsNotNull(fm, "fm");
            Intrinsics.checkParameterIsNotNull(sub, "sub");
            // The repository is obtained for the given disposable container. The dialog appears
            // only when the callback below receives a config response.
            ApiService.DefaultImpls.getConfigWeb(ConfigRepositoryProvider.instance.getRepository(sub), false, new Function1() {

                public final void showWithPhone(ConfigWebResponse it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // The arguments are set before show, so initView reads the new contact when
                    // the view is built.
                    SupportKt.withArguments((Fragment) getCustomerService(), TuplesKt.to("phone", it.getContact()));
                    // The shared instance may still be on screen from an earlier call. Calling
                    // show on an already added fragment throws, so only the first call, or a call
                    // after dismissal, shows it. A host that has stopped or gone can show no dialog.
                    if (!getCustomerService().isAdded() && !fm.isStateSaved()) {
                        getCustomerService().show(fm, "custom");
                    }

                }

                @Override
                public Object invoke(Object o) {
                    showWithPhone((ConfigWebResponse) o);
                    return Unit.INSTANCE;
                }
            }, 1, (Object) null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }


    /**
     * The Function0 that the lazy calls once to build the shared fragment.
     */
    static final class CustomerServiceFactory extends Lambda implements Function0 {
        public static final CustomerServiceFactory INSTANCE = new CustomerServiceFactory();

        public final CustomerServiceV2Fragment create() {
            return new CustomerServiceV2Fragment();
        }

        CustomerServiceFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.create();
        }

    }
}
