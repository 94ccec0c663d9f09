/*
 * Pages profiles for YueSaoLevelListFragment from one of two endpoints chosen by type. Type 2
 * fetches by the membership's user id and day; any other type queries orders with day, date,
 * order, sort, level and age bounds. getDataSource uses whatever setupRefresh last read from the
 * arguments and the account. onResultReceived replaces the list and onPageLoaded appends, and both
 * first stamp each profile with the response's corp id.
 */
package com.valrelix.yuesao;

import android.os.Bundle;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import unnamed.AccountManager;
import io.reactivex.Observable;
import unnamed.ApiRepository;
import unnamed.BaseResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PagedResponse;
import unnamed.UiExtensionsKt;
import unnamed.UserInfo;
import unnamed.YuesaoListResponse;

public final class YueSaoLevelListPresenter extends SimpleListPresenter {
   private Date date;
   /**
    * 26 is also the fallback setupRefresh uses when the arguments lack a day.
    */
   private int day = 26;
   private Integer level;
   private int type = 1;
   private int sortType = -1;
   private Integer minAge;
   private Integer maxAge;
   /**
    * 0 when the account has no membership; only the type 2 request reads it.
    */
   private long userId;
   private int listOrder = 1;
   private HashMap cache12;

   @Override
   public void onResultReceived(BaseResponse res) {
      this.handleLevelResults((YuesaoListResponse)res);
   }

   @Override
   public void onResultReceived(PagedResponse res) {
      this.handleLevelResults((YuesaoListResponse)res);
   }

   public void appendLevelResults(YuesaoListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      super.onPageLoaded((PagedResponse)res);
      // A page without data adds nothing.
      if (res.getData() == null) {
         return;
      }
      for (YuesaoListResponse.YuesaoProfile p : res.getData()) {
         // corpInfo is the same for the whole response, so every profile on the page gets one id:
         // corp info with id 42 gives 42 to all of them, and no corp info gives null.
         YuesaoListResponse.CorpInfo corpInfo = res.getCorpInfo();
         p.setCorpInfoId(corpInfo != null?Long.valueOf(corpInfo.getId()):null);
      }

      ((YueSaoLevelListFragment)this.getMvpView()).appendItems(res.getData());
   }

   @Override
   public void onPageLoaded(PagedResponse res) {
      this.appendLevelResults((YuesaoListResponse)res);
   }

   protected void handleLevelResults(YuesaoListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      super.onResultReceived((PagedResponse)res);
      if(UiExtensionsKt.isNullOrEmpty((Collection)res.getData())) {
         ((YueSaoLevelListFragment)this.getMvpView()).showEmpty();
      } else {
         ((YueSaoLevelListFragment)this.getMvpView()).hideEmpty();
         ((YueSaoLevelListFragment)this.getMvpView()).getRecyclerView().scrollToPosition(0);
         // Corp ids are stamped before replacing, so the fragment never receives profiles without
         // them.
         for (YuesaoListResponse.YuesaoProfile p : res.getData()) {
            YuesaoListResponse.CorpInfo corpInfo = res.getCorpInfo();
            p.setCorpInfoId(corpInfo != null?Long.valueOf(corpInfo.getId()):null);
         }

         ((YueSaoLevelListFragment)this.getMvpView()).replaceItems(res.getData());
      }

   }

   @Override
   public Observable<YuesaoListResponse> getDataSource() {
      // Any type except 2, including the default 1, goes to queryOrders.
      return this.type != 2?ApiRepository.INSTANCE.queryOrders(this.getPage(), this.day, this.date, Integer.valueOf(this.listOrder), Integer.valueOf(this.sortType), this.level, this.minAge, this.maxAge):ApiRepository.INSTANCE.fetchPageByIdAndType(this.getPage(), this.userId, this.day);
   }

   @Override
   public void clearViewCache() {
      if(this.cache12 != null) {
         this.cache12.clear();
      }

   }

   public final int getDay() {
      return this.day;
   }

   @Override
   public void setupRefresh() {
      super.setupRefresh();
      Bundle arguments = this.getArguments();
      // Both a missing bundle and a missing key give 26.
      this.day = arguments != null ? arguments.getInt("day", 26) : 26;
      Bundle levelArguments = this.getArguments();
      // getInt without a default yields 0 for an absent key, so level is 0, not null, whenever
      // arguments exist.
      this.level = levelArguments != null ? Integer.valueOf(levelArguments.getInt("level")) : null;
      Bundle typeArguments = this.getArguments();
      // Likewise type becomes 0, not 1, when the key is absent, which still selects queryOrders.
      this.type = typeArguments != null ? typeArguments.getInt("type") : 1;
      UserInfo.CorpInfo membership = AccountManager.INSTANCE.getMembership();
      this.userId = membership != null ? membership.getId() : 0L;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
