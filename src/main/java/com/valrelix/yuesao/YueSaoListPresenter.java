/*
 * Pages order results for YueSaoListFragment from filter fields the fragment can set. Day, date,
 * age, region, level, list order and sort type all go into one queryOrders call per page.
 * onResultReceived scrolls to the top and replaces the list, and onPageLoaded appends; both stamp
 * each profile with the response's corp id first. setupRefresh reads day and level from the
 * arguments and separately loads banners, which the fragment renders.
 */
package com.valrelix.yuesao;

import android.os.Bundle;

import com.dalmezo.ui.LifecycleCallbacks;
import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.BannerListResponse;
import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PageParams;
import unnamed.PagedResponse;
import unnamed.RxUtils;
import unnamed.UiExtensionsKt;
import unnamed.YuesaoListResponse;

public final class YueSaoListPresenter extends SimpleListPresenter {
   /**
    * 0 until setDay or setupRefresh sets it; setupRefresh uses 26 when the key is absent.
    */
   private int day;
   private int listOrder = 1;
   private Date date;
   private Integer age;
   private Integer regionId;
   private Integer level;
   /**
    * -1 until setSortType is called.
    */
   private int sortType = -1;
   private HashMap cache13;

   /**
    * Static accessor the banner consumer uses to reach the fragment.
    */
   public static final YueSaoListFragment getFragment(YueSaoListPresenter presenter) {
      return (YueSaoListFragment)presenter.getMvpView();
   }

   public final void setDay(int day) {
      this.day = day;
   }

   public final void setAge(Integer age) {
      this.age = age;
   }

   public final void setDate(Date date) {
      this.date = date;
   }

   @Override
   public void onResultReceived(BaseResponse res) {
      this.handleResults((YuesaoListResponse)res);
   }

   @Override
   public void onResultReceived(PagedResponse res) {
      this.handleResults((YuesaoListResponse)res);
   }

   /**
    * Later pages stamp corp ids and then are appended to the fragment's list.
    */
   public void appendResults(YuesaoListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      super.onPageLoaded((PagedResponse)res);
      // A page without data adds nothing.
      if (res.getData() == null) {
         return;
      }
      // Every profile on the page gets the same id from the response's corp info, or null when
      // there is none. For example, corp info with id 7 stamps 7 on all of them.
      for (YuesaoListResponse.YuesaoProfile p : res.getData()) {
         YuesaoListResponse.CorpInfo corpInfo = res.getCorpInfo();
         p.setCorpInfoId(corpInfo != null?Long.valueOf(corpInfo.getId()):null);
      }

      ((YueSaoListFragment)this.getMvpView()).appendItems(res.getData());
   }

   public final void setListOrder(int listOrder) {
      this.listOrder = listOrder;
   }

   public final void setLevel(Integer level) {
      this.level = level;
   }

   @Override
   public void onPageLoaded(PagedResponse res) {
      this.appendResults((YuesaoListResponse)res);
   }

   /**
    * On the first page, empty data shows the empty state. Otherwise the list scrolls to the top,
    * every profile gets the corp id (or null), and the results replace the list.
    */
   protected void handleResults(YuesaoListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      // super runs before the empty check, so it sees empty pages too.
      super.onResultReceived((PagedResponse)res);
      if(UiExtensionsKt.isNullOrEmpty((Collection)res.getData())) {
         ((YueSaoListFragment)this.getMvpView()).showEmpty();
      } else {
         ((YueSaoListFragment)this.getMvpView()).hideEmpty();
         ((YueSaoListFragment)this.getMvpView()).getRecyclerView().scrollToPosition(0);
         for (YuesaoListResponse.YuesaoProfile p : res.getData()) {
            YuesaoListResponse.CorpInfo corpInfo = res.getCorpInfo();
            p.setCorpInfoId(corpInfo != null?Long.valueOf(corpInfo.getId()):null);
         }

         ((YueSaoListFragment)this.getMvpView()).replaceItems(res.getData());
      }

   }

   @Override
   public Observable<YuesaoListResponse> getDataSource() {
      // listOrder and sortType are boxed and never null, while level, age and regionId may be
      // null. age and regionId fill the two slots that YueSaoLevelListPresenter fills with minAge
      // and maxAge.
      return ApiRepository.INSTANCE.queryOrders(this.getPage(), this.day, this.date, Integer.valueOf(this.listOrder), Integer.valueOf(this.sortType), this.level, this.age, this.regionId);
   }

   public final void setSortType(int sortType) {
      this.sortType = sortType;
   }

   public final void setRegionId(Integer regionId) {
      this.regionId = regionId;
   }

   @Override
   public void clearViewCache() {
      if(this.cache13 != null) {
         this.cache13.clear();
      }

   }

   public final int getDay() {
      return this.day;
   }

   public final int getListOrder() {
      return this.listOrder;
   }

   public final int getSortType() {
      return this.sortType;
   }

   @Override
   public void setupRefresh() {
      super.setupRefresh();
      Bundle arguments = this.getArguments();
      if(arguments == null) {
         // Missing arguments throw NullPointerException here, whereas the level read below
         // tolerates them.
         Intrinsics.throwNpe();
      }

      // 26 when the key is absent.
      this.day = arguments.getInt("day", 26);
      Bundle levelArguments = this.getArguments();
      // When arguments exist, an absent level key yields 0 rather than null.
      this.level = levelArguments != null ? Integer.valueOf(levelArguments.getInt("level")) : null;
      // Banner fetch built from PageParams(1, 20) and 2, composed with the loading transformer
      // bound to this presenter.
      Observable request = ApiRepository.fetchPageByRange$default(ApiRepository.INSTANCE, new PageParams(1, 20), 2, 0, 4, null).compose(RxUtils.loadingTransformer((LifecycleCallbacks)this));
      Consumer onBanners = (Consumer)(new Consumer() {
         public final void accept(BannerListResponse it) {
            YueSaoListFragment fragment = YueSaoListPresenter.getFragment(YueSaoListPresenter.this);
            // RxJava 2 does not emit null, so this check only satisfies the Kotlin contract.
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            fragment.renderBanners(it);
         }

         @Override
         public void accept(Object value) {
            this.accept((BannerListResponse)value);
         }
      });
      Function1 onError = (Function1)YueSaoErrorHandler.instance;
      // Errors reach YueSaoErrorHandler through ActionConsumer. The disposable goes to
      // RxUtils.addSubscription together with the fragment's disposables.
      RxUtils.addSubscription(request.subscribe(onBanners, (Consumer)(onError != null ? new ActionConsumer(onError) : null)), ((YueSaoListFragment)this.getMvpView()).getDisposables());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
