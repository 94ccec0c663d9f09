/*
 * Loads the paged cart into BuyerFragment and runs two cart edits. Each loaded page passes through
 * groupAndJoinNames, which writes onto every item the cart ids of all items sharing its shop,
 * before the page replaces or is appended to the fragment's list. loadOrderStatus sends
 * editCartItem and runs the caller's callback on success; deleteOrders sends deleteCartItems and
 * then refreshes. Both edits compose with RxUtils.loadingTransformer, report failures through an
 * RxUtils-backed error reference, and register with the fragment's disposables.
 */
package com.valrelix.fransnana.ui.buyer;

import com.dalmezo.ui.LifecycleCallbacks;
import com.valrelix.fransnana.R;
import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.BaseResponse;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.GoodCartListResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PagedResponse;
import unnamed.RxUtils;
import unnamed.StatusViewController;
import kotlin.Unit;
import unnamed.UiExtensionsKt;

public final class BuyerPresenter extends SimpleListPresenter<GoodCartListResponse, BuyerFragment> {


    // Gives every item the comma-joined cart ids of all items from the same shop
    private final List<GoodCartListResponse.CartItem> groupAndJoinNames(List<GoodCartListResponse.CartItem> filterResults) {
        // Null or empty input is returned as it is, so callers may still receive null.
        if (UiExtensionsKt.isNullOrEmpty((Collection) filterResults)) {
            return filterResults;
        }
        // Items are changed in place and collected in their original order, so the result holds
        // the same objects.
        List<GoodCartListResponse.CartItem> result = (List) (new ArrayList());

        Iterable<GoodCartListResponse.CartItem> items = (Iterable) filterResults;
        for (GoodCartListResponse.CartItem item : items) {
            Collection sameShopItems = (Collection) (new ArrayList());
            // Each item is compared with every item in the list, itself included, so the work
            // grows with the square of the list size.
            for (GoodCartListResponse.CartItem other : items) {
                if (other.getShopId() == item.getShopId()) {
                    sameShopItems.add(other);
                }
            }

            String cartIds;
            if (UiExtensionsKt.isNullOrEmpty((Collection) sameShopItems)) {
                cartIds = "";
            } else {
                Iterable<GoodCartListResponse.CartItem> shopItems = (Iterable) sameShopItems;
                Collection ids = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(shopItems, 10)));

                for (GoodCartListResponse.CartItem shopItem : shopItems) {
                    ids.add(shopItem.getCartId());
                }

                // Joins with commas, with no prefix, suffix or limit (-1). For example, items in
                // shop 1 with cart ids 10 and 12 and an item in shop 2 with id 11 give 10,12 to
                // both shop-1 items and 11 to the other item.
                cartIds = CollectionsKt.joinToString((Iterable) (List) ids, (CharSequence) ",", "", "", -1, "...", null);
            }

            item.setChildCardIds(cartIds);
            result.add(item);
        }
        return result;
    }

    /**
     * Sends editCartItem with the given id and type; the response is ignored, and on success only
     * the callback runs, which may be null.
     */
    public final void loadOrderStatus(long goodsId, int goodsType, Function0<Unit> callback) {

        Observable call = ApiRepository.INSTANCE.editCartItem(goodsId, goodsType).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        Consumer consumer = (Consumer) (new BuyerCallbackConsumer((Function0) callback));
        Function1 action = (Function1) BuyerAltErrorReference.INSTANCE;
        RxUtils.addSubscription(call.subscribe((Consumer) consumer, (Consumer) (action != null ? new BuyerActionConsumer((Function1) action) : null)), getMvpView().getDisposables());
    }

    /**
     * The ids string is passed through as given. On success only refresh runs.
     */
    public final void deleteOrders(String ids) {
        // Null ids throw before any request is made.
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Observable call = ApiRepository.INSTANCE.deleteCartItems(ids).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
        Function1 action = (Function1) BuyerErrorReference.INSTANCE;
        RxUtils.addSubscription(call.subscribe(((Consumer) (new Consumer<BaseResponse>() {
            public final void onDeleted(BaseResponse response) {
                BuyerPresenter.this.refresh();
            }

            @Override
            public void accept(BaseResponse response) {
                onDeleted(response);
            }
        })), (Consumer) (action != null ? new BuyerActionConsumer((Function1) action) : null)), getMvpView().getDisposables());

    }

    @Override
    protected void onResultReceived(GoodCartListResponse res) {


        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onResultReceived(res);
        // The grouped list replaces the fragment's items before the emptiness check, so a null or
        // empty cart is also passed to replaceItems.
        getMvpView().getStatusView().showContent();
        ((BuyerFragment) getMvpView()).replaceItems(this.groupAndJoinNames(res.getCart()));
        BuyerFragment fragment;
        boolean empty;
        if (UiExtensionsKt.isNullOrEmpty((Collection) res.getCart())) {
            getMvpView().getStatusView().setEmptyStatus(new StatusViewController.StatusInfo(R.drawable.ic_order_empty, "空空的，赶紧去买点什么吧!")).showEmpty();
            empty = true;
            fragment = getMvpView();
        } else {
            empty = false;
            fragment = getMvpView();
        }

        // Batch mode is switched on when the cart is null or empty, and off otherwise.
        fragment.setBatchMode(empty);

    }

    @Override
    public void onPageLoaded(GoodCartListResponse res) {


        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onPageLoaded(res);
        ((BuyerFragment) getMvpView()).appendItems(this.groupAndJoinNames(res.getCart()));
    }

    @Override
    public Observable<GoodCartListResponse> getDataSource() {
        // Requests the presenter's current page from fetchStatistics.
        return ApiRepository.INSTANCE.fetchStatistics(getPage());
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private HashMap viewCache;
}
