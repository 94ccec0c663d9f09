/*
 * Submits a new record through ApiRepository.createRecord, adding the origin from the presenter's
 * arguments to the caller's form values. The request runs under a loading transformer bound to
 * this presenter. Success tells the view to clear its cache, and failures go to
 * RxUtils.reportError. The subscription is registered with the view's disposables so it is
 * released along with them.
 */
package com.valrelix.yuesao.pub;

import android.os.Bundle;

import com.dalmezo.ui.LifecycleCallbacks;
import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import unnamed.ApiRepository;
import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;

public final class RecordPresenter extends BasePresenter<RecordView> {
    private final Lazy originLazy;
    private HashMap viewCache;
    static final KProperty[] delegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecordPresenter.class), "origin", "getOrigin()I"))};

    public RecordPresenter() {
        // origin is read from the arguments bundle on first use and then reused; a missing bundle
        // throws NullPointerException, and a missing key yields 0.
        this.originLazy = LazyKt.lazy((Function0) (new Function0() {
            public final int _get() {
                Bundle arguments = RecordPresenter.this.getArguments();
                if (arguments == null) {
                    Intrinsics.throwNpe();
                }

                return arguments.getInt("origin");
            }

            @Override
            public Object invoke() {
                return Integer.valueOf(this._get());
            }
        }));
    }

    private final int getOrigin() {
        Lazy lazy = this.originLazy;
        KProperty property = delegates[0];
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * babyCount is a primitive, so it skips the null checks applied to the four object parameters.
     */
    public final void saveRecord(String name, String phone, Date date, String remark, int babyCount) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        // getOrigin runs here, so arguments must be set before saveRecord is first called.
        RxUtils.addSubscription(ApiRepository.INSTANCE.createRecord(name, phone, date, this.getOrigin(), remark, babyCount).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this)).subscribe((Consumer) (new Consumer() {
            public final void handle(BaseResponse it) {
                RecordPresenter.viewOf(RecordPresenter.this).clearCache();
            }

            @Override
            public void accept(Object o) {
                // The raw Consumer receives Object, so the cast assumes createRecord emits
                // BaseResponse.
                this.handle((BaseResponse) o);
            }
        }), (Consumer) (new FunctionConsumer((Function1) ErrorActionReference.INSTANCE))), this.getMvpView().getDisposables());
    }

    @Override
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Static accessor that lets the anonymous success consumer reach getMvpView.
     */
    public static final RecordView viewOf(RecordPresenter presenter) {
        return presenter.getMvpView();
    }
}
