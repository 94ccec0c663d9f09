/*
 * Loads one product's details and turns them into the rows of CommodityFragment's list. refresh
 * fetches the detail for the "goods_id" argument, and renderCommodity rebuilds the list, notifies
 * the view, hands the detail to the fragment and posts a GoodDetailsEvent. addToCart and
 * setFavorite act on the product. A successful add to cart calls refresh again, so the list is
 * rebuilt from fresh data. setupRefresh gives the page helper a callback that calls refresh, and
 * every request is registered with the view's disposables.
 */
package com.valrelix.fransnana.ui.shopping;

import android.os.Bundle;

import com.valrelix.fransnana.R;
import com.garravio.base.ui.base.BaseListPresenter;
import com.garravio.base.ui.widgets.ToastHelper;

import java.util.Collection;
import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.BaseResponse;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.GoodDetailResponse;
import unnamed.GoodDetailsEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LoginEvent;
import unnamed.RxBus;
import unnamed.RxUtils;
import kotlin.Unit;
import unnamed.UiExtensionsKt;

public final class CommodityPresenter extends BaseListPresenter<GoodDetailResponse, CommodityFragment> {
    /**
     * Only ever cleared here, and only when non-null.
     */
    private HashMap cache;

    /**
     * Static bridge that lets the anonymous consumer in refresh call the private renderCommodity.
     */
    public static final void renderCommodityFor(CommodityPresenter commodityPresenter, GoodDetailResponse goodDetailResponse) {
        commodityPresenter.renderCommodity(goodDetailResponse);
    }

    /**
     * Replaces the whole list. The detail comes first, then either every comment followed by the
     * total count as a String, or the Integer 1 when there are no comments, and finally a
     * ShopSummary. For example, three comments with a total of 10 give detail, c1, c2, c3, "10",
     * summary (six rows), and no comments give detail, 1, summary (three rows). The summary joins
     * the spec names through ItemNameMapper with limit -1, so the truncation marker is never used,
     * and takes the shop's logo, name and stats.
     */
    private final void renderCommodity(GoodDetailResponse goodDetailResponse) {
        ((CommodityFragment) getMvpView()).getList().clear();
        ((CommodityFragment) getMvpView()).getList().add(goodDetailResponse);
        // A null comment list and an empty one both take the else branch.
        if (!UiExtensionsKt.isNullOrEmpty((Collection) goodDetailResponse.getCommentList().getData())) {
            ((CommodityFragment) getMvpView()).getList().addAll((Collection) goodDetailResponse.getCommentList().getData());
            ((CommodityFragment) getMvpView()).getList().add(String.valueOf(goodDetailResponse.getCommentList().getTotalCount()));
        } else {
            ((CommodityFragment) getMvpView()).getList().add(1);
        }
        ((CommodityFragment) getMvpView()).getList().add(new GoodDetailResponse.ShopSummary(CollectionsKt.joinToString((Iterable) goodDetailResponse.getSpecList(), (CharSequence) "", (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", (Function1) ItemNameMapper.INSTANCE), goodDetailResponse.getShopInfo().getBaseInfo().getShopLogo(), goodDetailResponse.getShopInfo().getBaseInfo().getShopName(), goodDetailResponse.getShopInfo().getShopStats().getGoodsCount(), goodDetailResponse.getShopInfo().getShopStats().getSaleCount(), goodDetailResponse.getShopInfo().getShopStats().getCommentPersend()));
        // The list must be fully rebuilt before this notification, or the view would show a
        // partial list.
        getMvpView().notifyDataChanged();
        // Runs after the list update; the event below carries the same response to any RxBus
        // subscribers.
        getMvpView().setGoodDetails(goodDetailResponse);
        RxBus.INSTANCE.post(new GoodDetailsEvent(goodDetailResponse));
    }

    /**
     * Adds i units of product j with option j2. On success it re-fetches the detail through
     * refresh, posts a LoginEvent and shows a short toast with the success icon.
     */
    public final void addToCart(long j, long j2, int i) {
        Observable compose = ApiRepository.INSTANCE.addToCart(j, j2, i).compose(RxUtils.loadingTransformer(this));
        Consumer consumer = (Consumer) new Consumer() {
            public final void handleResult(BaseResponse baseResponse) {
                CommodityPresenter.this.refresh();
                RxBus.INSTANCE.post(new LoginEvent());
                ToastHelper.INSTANCE.show((CharSequence) "", R.drawable.ic_add_success, android.widget.Toast.LENGTH_SHORT);
            }

            @Override
            public void accept(Object obj) {
                handleResult((BaseResponse) obj);
            }
        };
        Function1 errorHandler = (Function1) AddToCartErrorHandler.INSTANCE;
        // The error function is wrapped in ShopListActionConsumer and used as the onError handler
        // of the cart request.
        RxUtils.addSubscription(compose.subscribe(consumer, (Consumer) (errorHandler == null ? null : new ShopListActionConsumer(errorHandler))), getMvpView().getDisposables());
    }

    /**
     * Adds product j to the favorites when z is true and removes it when z is false. Unlike the
     * other requests, this one is not composed with the loading transformer. The consumer shows a
     * toast and then runs function0, which may be null.
     */
    public final void setFavorite(long j, boolean z, Function0<Unit> function0) {
        Observable apiCall;
        Consumer consumer;
        ShopListActionConsumer errorConsumer;
        if (z) {
            apiCall = ApiRepository.INSTANCE.collectGood(j);
            consumer = (Consumer) new FavoriteAddConsumer(function0);
            Function1<Throwable, Unit> errorHandler = (Function1) FavoriteAddErrorHandler.INSTANCE;
            if (errorHandler != null) {
                errorConsumer = new ShopListActionConsumer(errorHandler);
            } else {
                errorConsumer = null;
            }
        } else {
            apiCall = ApiRepository.INSTANCE.cancelCollectGood(j);
            consumer = (Consumer) new FavoriteRemoveConsumer(function0);
            Function1<Throwable, Unit> errorHandler = (Function1) FavoriteRemoveErrorHandler.INSTANCE;
            if (errorHandler != null) {
                errorConsumer = new ShopListActionConsumer(errorHandler);
            } else {
                errorConsumer = null;
            }
        }
        // One subscribe serves both branches; apiCall, consumer and errorConsumer are always
        // assigned above.
        RxUtils.addSubscription(apiCall.subscribe(consumer, (Consumer) errorConsumer), getMvpView().getDisposables());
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
     * Bundle.getLong returns 0 for a missing key, and missing arguments also give 0L, so either
     * case requests id 0.
     */
    @Override
    public void refresh() {
        ApiRepository repository = ApiRepository.INSTANCE;
        Bundle arguments = getArguments();
        Observable compose = repository.fetchDetail(arguments != null ? arguments.getLong("goods_id") : 0L).compose(RxUtils.loadingTransformer(this));
        Consumer consumer = (Consumer) new Consumer() {
            public final void handleResult(GoodDetailResponse goodDetailResponse) {
                CommodityPresenter commodityPresenter = CommodityPresenter.this;
                // A null response throws here before any row is touched.
                Intrinsics.checkNotNullExpressionValue(goodDetailResponse, "");
                renderCommodityFor(commodityPresenter, goodDetailResponse);
            }

            @Override
            public void accept(Object obj) {
                handleResult((GoodDetailResponse) obj);
            }
        };
        Function1 errorHandler = (Function1) LoadCommodityErrorHandler.INSTANCE;
        RxUtils.addSubscription(compose.subscribe(consumer, (Consumer) (errorHandler == null ? null : new ShopListActionConsumer(errorHandler))), getMvpView().getDisposables());
    }

    /**
     * The base setup runs first; the helper receives a callback whose only job is to call refresh.
     */
    @Override
    public void setupRefresh() {
        super.setupRefresh();
        // Local Function0 that calls refresh and returns Unit, so Kotlin code can call it.
        final class ReloadAction extends Lambda implements Function0 {
            ReloadAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                reload();
                return Unit.INSTANCE;
            }

            public final void reload() {
                CommodityPresenter.this.refresh();
            }
        }
        com.garravio.base.ui.base.PageListView.PageListViewHelper.startRefreshPage((CommodityFragment) getMvpView(), (Function0) new ReloadAction());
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
