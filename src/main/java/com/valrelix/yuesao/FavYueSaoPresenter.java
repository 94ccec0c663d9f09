/*
 * Drives a paged favourites list. getDataSource requests status records for the current page.
 * onResultReceived replaces the fragment's list and onPageLoaded appends to it, and both keep only
 * each entry's info object. removeFavorite sends a status update for one profile behind the
 * loading transformer, ignores success and reports errors.
 */
package com.valrelix.yuesao;

import com.dalmezo.ui.LifecycleCallbacks;
import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ReplyListResponse;
import unnamed.RxUtils;
import unnamed.UiExtensionsKt;

/**
 * Pages through favourite entries and shows each entry's info in the fragment, skipping entries
 * with no info on every page.
 */
public final class FavYueSaoPresenter extends SimpleListPresenter<ReplyListResponse, FavYueSaoFragment> {
   private HashMap cache10;

   public final void removeFavorite(long profileId) {
      Observable request = ApiRepository.INSTANCE.updateStatus(profileId, 1).compose(RxUtils.loadingTransformer((LifecycleCallbacks) this));
      Consumer onSuccess = (Consumer) EmptyConsumer.instance;
      Function1 onError = (Function1) FavErrorHandler.instance;
      // The error function is wrapped in FunctionConsumer so Rx can call it. The disposable goes
      // to RxUtils.addSubscription together with the fragment's disposables.
      RxUtils.addSubscription(request.subscribe(onSuccess, (Consumer) (onError == null ? null : new FunctionConsumer(onError))), this.getMvpView().getDisposables());
   }

   @Override
   protected void onResultReceived(ReplyListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      // super runs before the empty check, so it sees empty pages too.
      super.onResultReceived(res);
      // A null or empty page shows the empty state and returns before the list is replaced.
      if (UiExtensionsKt.isNullOrEmpty((Collection) res.getData())) {
         this.getMvpView().showEmpty();
         return;
      }
      this.getMvpView().hideEmpty();
      FavYueSaoFragment fragment = this.getMvpView();
      Iterable<ReplyListResponse.ReferItem> items = (Iterable) res.getData();
      // keep only entries that carry info
      Collection withInfo = new ArrayList<>();
      for (ReplyListResponse.ReferItem item : items) {
         if (item.getInfo() != null) {
            withInfo.add(item);
         }
      }
      Iterable filtered = (Iterable) (List) withInfo;
      // Capacity is the filtered size: 3 of 5 entries with info gives 3. The value 10 is only the
      // fallback for non-collections.
      Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
      for (ReplyListResponse.ReferItem item : (Iterable<ReplyListResponse.ReferItem>) filtered) {
         infos.add(item.getInfo());
      }
      // Because null infos are dropped, the fragment's list can be shorter than res.getData().
      fragment.replaceItems((List) infos);
   }

   @Override
   public void onPageLoaded(ReplyListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      super.onPageLoaded(res);
      FavYueSaoFragment fragment = this.getMvpView();
      Iterable<ReplyListResponse.ReferItem> items = (Iterable) res.getData();
      // A page without data adds nothing.
      if (items == null) {
         return;
      }
      // Capacity is the full page size, because null infos are dropped only inside the loop.
      Collection infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
      for (ReplyListResponse.ReferItem item : items) {
         // entries without info are skipped here too
         if (item.getInfo() != null) infos.add(item.getInfo());
      }
      fragment.appendItems((List) infos);
   }

   @Override
   public Observable<ReplyListResponse> getDataSource() {
      // Uses the presenter's current page and the same literal 1 that removeFavorite passes to
      // updateStatus.
      return ApiRepository.INSTANCE.fetchStatus(this.getPage(), 1);
   }

   @Override
   public void clearViewCache() {
      if(this.cache10 != null) {
         this.cache10.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
