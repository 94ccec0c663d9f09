/*
 * Runs a paged name search for SearchFragment. setKeyword stores the term, clears the fragment's
 * disposables and refreshes, and getDataSource requests the current page for that term. Both
 * onResultReceived overloads route to handleSearchResult, which replaces the list, and
 * onPageLoaded routes to showSearchResult, which appends to it.
 */
package com.valrelix.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.BaseResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PagedResponse;
import unnamed.UiExtensionsKt;
import unnamed.YuesaoListResponse;

public final class SearchPresenter extends SimpleListPresenter {
   /**
    * Starts empty, so any fetch before setKeyword searches with an empty name.
    */
   private String keyword = "";
   private HashMap cache11;

   public final void setKeyword(String name) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      this.keyword = name;
      ((SearchFragment)this.getMvpView()).getDisposables().clear();
      // The fragment's disposables are cleared before refresh, so work subscribed for the previous
      // keyword is stopped first.
      this.refresh();
   }

   @Override
   public void onResultReceived(BaseResponse res) {
      // Assumes every response here is a YuesaoListResponse; any other type throws
      // ClassCastException.
      this.handleSearchResult((YuesaoListResponse)res);
   }

   @Override
   public void onResultReceived(PagedResponse res) {
      this.handleSearchResult((YuesaoListResponse)res);
   }

   /**
    * Later pages are appended to the fragment's items.
    */
   public void showSearchResult(YuesaoListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      // super.onPageLoaded runs before the page is appended.
      super.onPageLoaded((PagedResponse)res);
      ((SearchFragment)this.getMvpView()).appendItems(res.getData());
   }

   @Override
   public void onPageLoaded(PagedResponse res) {
      this.showSearchResult((YuesaoListResponse)res);
   }

   /**
    * On the first page, empty data shows the empty state. Otherwise the list scrolls back to the
    * top before the results replace its items.
    */
   protected void handleSearchResult(YuesaoListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      super.onResultReceived((PagedResponse)res);
      // Null and empty data both count as empty.
      if(UiExtensionsKt.isNullOrEmpty((Collection)res.getData())) {
         ((SearchFragment)this.getMvpView()).showEmpty();
      } else {
         ((SearchFragment)this.getMvpView()).hideEmpty();
         ((SearchFragment)this.getMvpView()).getRecyclerView().scrollToPosition(0);
         ((SearchFragment)this.getMvpView()).replaceItems(res.getData());
      }

   }

   @Override
   public Observable<YuesaoListResponse> getDataSource() {
      return ApiRepository.INSTANCE.fetchPageByName(this.getPage(), this.keyword);
   }

   @Override
   public void clearViewCache() {
      if(this.cache11 != null) {
         this.cache11.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
