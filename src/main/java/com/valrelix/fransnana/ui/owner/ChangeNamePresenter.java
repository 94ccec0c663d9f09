/*
 * Presenter that renames the signed-in user. changeName sends the new name to the server; on
 * success it stores the name as the local nickname, posts a NetworkChangedEvent on the bus and
 * asks the attached OwnerView to refresh. Failures go to RxUtils.reportError through
 * ChangeNameErrorAction. The subscription is added to the view's disposables, so a view must be
 * attached when changeName is called.
 */
package com.valrelix.fransnana.ui.owner;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.AccountManager;
import io.reactivex.Observable;
import unnamed.ApiRepository;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkChangedEvent;
import unnamed.RxBus;
import unnamed.RxUtils;
import unnamed.UserProfile;

public final class ChangeNamePresenter extends BasePresenter<OwnerView> {

    private HashMap cache;

    /**
     * Static accessor the anonymous success consumer uses to reach the currently attached view.
     */
    public static final OwnerView viewOf(ChangeNamePresenter presenter) {
        return presenter.getMvpView();
    }

    public final void changeName(final String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");

        // The mask 2 leaves the second argument of updateUser at its default.
        Observable observable = ApiRepository.updateUser$default(ApiRepository.INSTANCE, name, null, 2, null);

        Consumer onSuccess = (Consumer) (new Consumer() {
            public final void onSuccess(UserProfile profile) {
                // The nickname is taken from the name that was sent, not from the returned
                // profile.
                AccountManager.INSTANCE.setNickName(name);

                RxBus.INSTANCE.post(new NetworkChangedEvent());

                viewOf(ChangeNamePresenter.this).refreshView();
            }

            @Override
            public void accept(Object o) {
                onSuccess((UserProfile) o);
            }
        });

        // The error function is wrapped in OwnerFunctionConsumer to fit subscribe. The disposable
        // joins the view's set so the request's lifetime follows the view.
        RxUtils.addSubscription(observable.subscribe(onSuccess, (Consumer) (ChangeNameErrorAction.instance == null ? null : new OwnerFunctionConsumer((Function1) ChangeNameErrorAction.instance))), this.getMvpView().getDisposables());
    }

    @Override
    public void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.clearViewCache();
    }
}
