/*
 * Sends a user's name and phone to the API as a new record, and tells the view when the request
 * succeeds. submitAccount builds the request and runs it through RxUtils' loading transformer,
 * with this presenter acting as the lifecycle callbacks. It registers the subscription in the
 * view's disposables, so the subscription ends with the view. A failure is reported through
 * SubmitErrorAction, wrapped in FunctionConsumer.
 */
package com.valrelix.fransnana.ui.index;

import com.dalmezo.ui.LifecycleCallbacks;
import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import unnamed.ApiRepository;
import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxUtils;
import io.reactivex.Observable;

public final class MenuDetailsBasePresenter extends BasePresenter<MenuDetailsView> {
    public final void submitAccount(final String username, final String phone) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(phone, "phone");

        // The current time is sent as the record's date, and the last three arguments are fixed
        // for every call.
        Observable<BaseResponse> submit = ApiRepository.INSTANCE.
                createRecord(username, phone, new Date(), 71,"",0)
                .compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));

        // Needs getMvpView to be non-null when this runs, because the view also supplies the
        // disposables container.
        RxUtils.addSubscription(submit.subscribe((Consumer<BaseResponse>) (new Consumer<BaseResponse>() {
            public void accept(BaseResponse response) {
                MenuDetailsBasePresenter.viewOf(MenuDetailsBasePresenter.this).onAccountSubmitted();

            }
        }), new FunctionConsumer(SubmitErrorAction.INSTANCE)), this.getMvpView().getDisposables());

    }

    /**
     * Gives the anonymous success consumer a way to reach this presenter's view.
     */
    public static final MenuDetailsView viewOf(MenuDetailsBasePresenter presenter) {
        return presenter.getMvpView();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
    private HashMap viewCache;
}
