/*
 * Loads the paged address list into AddressEditFragment and removes a chosen set of addresses in
 * one batch. Pages come from getDataSource: onResultReceived replaces the fragment's list or shows
 * the empty state, and onPageLoaded appends to the list. The batch removal zips one request per
 * id, then clears the fragment's selection and refreshes the list. Failures go to
 * ErrorActionReference, which reports them through RxUtils.
 */
package com.valrelix.fransnana.ui.address;

import com.dalmezo.ui.LifecycleCallbacks;
import com.valrelix.fransnana.R;
import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.AddressListResponse;
import io.reactivex.Observable;
import unnamed.ApiRepository;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PagedResponse;
import unnamed.RxUtils;
import unnamed.StatusViewController;
import unnamed.UiExtensionsKt;

public final class AddressEditPresenter extends SimpleListPresenter<AddressListResponse, AddressEditFragment> {
    private HashMap viewCache;

    // Accessor used by the anonymous consumer below
    public static final AddressEditFragment getFragment(AddressEditPresenter presenter) {
        return presenter.getMvpView();
    }

    public final void loadAddressesByIds(List<Long> addressIds) {

        Intrinsics.checkParameterIsNotNull(addressIds, "addressIds");
        Iterable<Long> ids = (Iterable) addressIds;
        // For a List, this uses its real size, so three ids give a capacity of 3; 10 is only the
        // fallback for iterables that are not collections.
        int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(ids, 10);
        Collection calls = (Collection) (new ArrayList(collectionSizeOrDefault));
        for (Number item : ids) {
            long addressId = item.longValue();
            calls.add(ApiRepository.INSTANCE.deleteAddress(addressId));
        }

        // zip waits for one result from every request and maps the results to Unit through
        // ZipUnitFunction, so success fires once after all of them. For example, three ids give
        // one callback after the third reply. An error from any request goes to the error consumer
        // instead.
        Observable call = Observable.zip((Iterable) (List) calls, (Function) ZipUnitFunction.INSTANCE).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        Consumer<Object> consumer = (Consumer) new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                // Runs once per successful batch: it clears the fragment's selection, then reloads
                // the list.
                AddressEditPresenter.getFragment(AddressEditPresenter.this).clearSelection();
                AddressEditPresenter.this.refresh();
            }
        };
        Function1 action = (Function1) ErrorActionReference.INSTANCE;
        RxUtils.addSubscription(call.subscribe(consumer, (Consumer) (action != null ? new AddressActionConsumer(action) : null)), getMvpView().getDisposables());
    }

    @Override
    protected void onResultReceived(AddressListResponse res) {

        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onResultReceived(res);
        getMvpView().getStatusView().showContent();
        // A null or empty page shows the empty state and leaves the list as it is.
        if (UiExtensionsKt.isNullOrEmpty((Collection) res.getData())) {
            getMvpView().setEmpty(true);
            this.showEmptyState();
        } else {
            ((AddressEditFragment) getMvpView()).replaceItems(res.getData());
            getMvpView().setEmpty(false);
        }

    }

    private void showEmptyState() {
        getMvpView().getStatusView().setEmptyStatus(new StatusViewController.StatusInfo(R.drawable.icon_error, "您还没有收货地址!")).showEmpty();
    }

    @Override
    public void onPageLoaded(AddressListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onPageLoaded(res);
        ((AddressEditFragment) getMvpView()).appendItems(res.getData());
    }

    @Override
    public Observable<AddressListResponse> getDataSource() {
        // Requests the presenter's current page from fetchCount.
        return ApiRepository.INSTANCE.fetchCount(getPage());
    }

    @Override
    public void clearViewCache() {
        // Null-safe: there is nothing to clear until the map exists.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }


}
