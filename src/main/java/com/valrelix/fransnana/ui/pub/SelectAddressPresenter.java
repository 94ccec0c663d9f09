/*
 * Drives the address edit screen. loadProvinces, loadAddresses and loadSubAddresses each fetch one
 * level of the area hierarchy and pass the list to the matching show method of AddressSelectView.
 * submitAddress saves the form, first marking the address as default when asked, and calls
 * onSubmitSuccess. setupRefresh must run before a submit: it reads the address item from the
 * fragment arguments and derives addressId, which both save requests send. Every request goes
 * through RxUtils.loadingTransformer, reports failures with a shared error function, and is
 * registered with the view's disposables.
 */
package com.valrelix.fransnana.ui.pub;

import android.os.Bundle;

import com.garravio.base.ui.base.BasePresenter;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.AddressListResponse;
import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.AreaListResponse;
import unnamed.BaseResponse;
import kotlin.collections.ArraysKt;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxUtils;
import kotlin.Unit;

public final class SelectAddressPresenter extends BasePresenter<AddressSelectView> {
    /**
     * Address passed in under the "addressItem" argument; null when the argument is missing or
     * holds another type.
     */
    private AddressListResponse.AddressItem addressItem;
    /**
     * Id sent with setDefaultAddress and updateAddress; null when there is no item or its id is 0.
     */
    private Long addressId;
    /**
     * Only ever cleared here, and only when non-null.
     */
    private HashMap cache;

    /**
     * Static accessor the anonymous consumers use to reach the view; it casts getMvpView() to
     * AddressSelectView.
     */
    public static final AddressSelectView viewOf(SelectAddressPresenter selectAddressPresenter) {
        return (AddressSelectView) selectAddressPresenter.getMvpView();
    }

    // Default-argument variant: bit 0x100 of the mask replaces the last argument with ""
    public static void submitAddress$default(SelectAddressPresenter selectAddressPresenter, boolean z, String str, String str2, long j, long j2, long j3, String str3, long j4, String str4, int i, Object obj) {
        // Only bit 0x100 of the mask is read; the other bits and obj are ignored, so all other
        // arguments are passed through as given.
        selectAddressPresenter.submitAddress(z, str, str2, j, j2, j3, str3, j4, (i & 256) != 0 ? "" : str4);
    }

    /**
     * Fetches the cities for id j and passes the response's data list to showCities.
     */
    public final void loadAddresses(long j) {
        Observable compose = ApiRepository.INSTANCE.fetchCities(j).compose(RxUtils.loadingTransformer(this));
        Consumer consumer = (Consumer) new Consumer() {
            public final void handleResult(AreaListResponse areaListResponse) {
                viewOf(SelectAddressPresenter.this).showCities(areaListResponse.getData());
            }

            @Override
            public void accept(Object obj) {
                handleResult((AreaListResponse) obj);
            }
        };
        Function1 errorHandler = (Function1) LoadAddressErrorHandler.INSTANCE;
        // The disposable is added to the view's disposables, so this request shares the view's
        // subscription lifetime.
        RxUtils.addSubscription(compose.subscribe(consumer, (Consumer) (errorHandler == null ? null : new FunctionConsumer(errorHandler))), getMvpView().getDisposables());
    }

    public final void submitAddress(boolean z, String str, String str2, long j, long j2, long j3, String str3, long j4) {
        // Same as the nine-argument form, with the last string passed as empty.
        submitAddress(z, str, str2, j, j2, j3, str3, j4, "");
    }

    /**
     * When z is true, the address is also marked as default, and success is reported only after
     * both requests succeed. When z is false, only the update is sent.
     */
    public final void submitAddress(boolean z, String str, String str2, long j, long j2, long j3, String str3, long j4, String str4) {
        Observable compose;
        Consumer consumer;
        FunctionConsumer errorConsumer;
        // A null consigner, mobile or address throws before any request is built; str4 is not
        // checked.
        Intrinsics.checkNotNullParameter(str, "consigner");
        Intrinsics.checkNotNullParameter(str2, "mobile");
        Intrinsics.checkNotNullParameter(str3, "address");
        if (z) {
            // Both requests run together; success is reported once both have completed
            Observable[] apiCallArr = new Observable[2];
            // addressId may be null here, for instance when no item was passed in or its id was 0.
            apiCallArr[0] = ApiRepository.INSTANCE.setDefaultAddress(this.addressId);
            apiCallArr[1] = ApiRepository.INSTANCE.updateAddress(str, str2, j, j2, j3, str3, j4, this.addressId, str4);
            // zip emits a single array after each source has emitted once, and PairMapper keeps
            // those two results. The loading transformer wraps the combined stream, so both
            // requests share one loading state. An error from either request ends the stream, and
            // the error goes to SaveZipErrorHandler instead of onSubmitSuccess.
            compose = Observable.zip((Iterable) ArraysKt.asList(apiCallArr), (Function) PairMapper.INSTANCE).compose(RxUtils.loadingTransformer(this));
            consumer = (Consumer) new Consumer() {
                public final void handleResult(Object[] objArr) {
                    viewOf(SelectAddressPresenter.this).onSubmitSuccess();
                }

                @Override
                public void accept(Object obj) {
                    handleResult((Object[]) obj);
                }
            };
            // The single-request path below differs only in its error function.
            Function1<Throwable, Unit> errorHandler = (Function1) SaveZipErrorHandler.INSTANCE;
            if (errorHandler != null) {
                errorConsumer = new FunctionConsumer(errorHandler);
            } else {
                errorConsumer = null;
            }
        } else {
            // Sends just the update request; the BaseResponse it returns is ignored apart from
            // triggering onSubmitSuccess.
            compose = ApiRepository.INSTANCE.updateAddress(str, str2, j, j2, j3, str3, j4, this.addressId, str4).compose(RxUtils.loadingTransformer(this));
            consumer = (Consumer) new Consumer() {
                public final void handleResult(BaseResponse baseResponse) {
                    viewOf(SelectAddressPresenter.this).onSubmitSuccess();
                }

                @Override
                public void accept(Object obj) {
                    handleResult((BaseResponse) obj);
                }
            };
            Function1<Throwable, Unit> errorHandler = (Function1) SaveErrorHandler.INSTANCE;
            if (errorHandler != null) {
                errorConsumer = new FunctionConsumer(errorHandler);
            } else {
                errorConsumer = null;
            }
        }
        // One subscribe serves both branches; compose, consumer and errorConsumer are always
        // assigned by the if/else above.
        RxUtils.addSubscription(compose.subscribe(consumer, (Consumer) errorConsumer), getMvpView().getDisposables());
    }

    /**
     * Fetches the districts for id j and passes the response's data list to showDistricts.
     */
    public final void loadSubAddresses(long j) {
        Observable compose = ApiRepository.INSTANCE.fetchDistricts(j).compose(RxUtils.loadingTransformer(this));
        Consumer consumer = (Consumer) new Consumer() {
            public final void handleResult(AreaListResponse areaListResponse) {
                viewOf(SelectAddressPresenter.this).showDistricts(areaListResponse.getData());
            }

            @Override
            public void accept(Object obj) {
                handleResult((AreaListResponse) obj);
            }
        };
        Function1 errorHandler = (Function1) LoadSubAddressErrorHandler.INSTANCE;
        RxUtils.addSubscription(compose.subscribe(consumer, (Consumer) (errorHandler == null ? null : new FunctionConsumer(errorHandler))), getMvpView().getDisposables());
    }

    /**
     * Empties the cache map when it exists; a null map is left null.
     */
    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    /**
     * Fetches the top-level province list and passes the response's data list to showProvinces;
     * this call takes no id.
     */
    public final void loadProvinces() {
        Observable compose = ApiRepository.INSTANCE.fetchProvinces().compose(RxUtils.loadingTransformer(this));
        Consumer consumer = (Consumer) new Consumer() {
            public final void handleResult(AreaListResponse areaListResponse) {
                viewOf(SelectAddressPresenter.this).showProvinces(areaListResponse.getData());
            }

            @Override
            public void accept(Object obj) {
                handleResult((AreaListResponse) obj);
            }
        };
        Function1 errorHandler = (Function1) LoadProvincesErrorHandler.INSTANCE;
        RxUtils.addSubscription(compose.subscribe(consumer, (Consumer) (errorHandler == null ? null : new FunctionConsumer(errorHandler))), getMvpView().getDisposables());
    }

    /**
     * Runs the base setup first, then derives addressItem and addressId from the fragment
     * arguments.
     */
    @Override
    public void setupRefresh() {
        super.setupRefresh();
        Bundle arguments = getArguments();
        // Missing arguments and a missing key both give null here.
        Serializable serializable = arguments != null ? arguments.getSerializable("addressItem") : null;
        // The instanceof check turns a value of the wrong type into null instead of a
        // ClassCastException.
        this.addressItem = (AddressListResponse.AddressItem) (!(serializable instanceof AddressListResponse.AddressItem) ? null : serializable);
        AddressListResponse.AddressItem addressItem2 = this.addressItem;
        this.addressId = addressItem2 != null ? Long.valueOf(addressItem2.getId()) : null;
        // areEqual boxes 0L and compares the Long values, so an id of 0 becomes null, while an id
        // of 42 stays 42; a null addressId is not equal and stays null.
        if (Intrinsics.areEqual((Object) this.addressId, (Object) 0L)) {
            this.addressId = null;
        }
    }

    /**
     * Clears the cache after the base class has handled the view teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
