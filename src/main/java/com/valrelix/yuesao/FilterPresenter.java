package com.valrelix.yuesao;

import com.garravio.base.api.ApiService;
import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.ConfigRepositoryProvider;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;
import unnamed.YuesaoOnworkConfigResponse;

/**
 * Requests the on-work config each time refresh is set up and hands it to the FilterView.
 */
public final class FilterPresenter extends BasePresenter<FilterView> {
   private HashMap cache;

   /**
    * Static accessor so the local callback class can reach the view through the outer presenter.
    */
   public static final FilterView viewOf(FilterPresenter presenter) {
      return presenter.getMvpView();
   }

   @Override
   public void clearViewCache() {
      if(this.cache != null) {
         this.cache.clear();
      }

   }

   @Override
   public void setupRefresh() {
      super.setupRefresh();
      // passes the loaded config on to the view
      final class ConfigCallback extends Lambda implements Function1 {
         ConfigCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((YuesaoOnworkConfigResponse) value);
            return Unit.INSTANCE;
         }

         public final void invoke(YuesaoOnworkConfigResponse it) {
            Intrinsics.b(it, "it");
            // The view is looked up when the response arrives, not when the request starts.
            FilterPresenter.viewOf(FilterPresenter.this).onFilterResult(it);
         }
      }
      // The repository is given the view's disposables, so the request is bound to the same
      // container as the view's other work.
      ApiService.INSTANCE.request(ConfigRepositoryProvider.instance.getRepository(this.getMvpView().getDisposables()), false, (Function1) new ConfigCallback(), 1, null);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
