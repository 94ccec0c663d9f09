/*
 * Loads the on-work config when refresh is set up and hands it to the view's onFilterResult. The
 * repository is obtained from the view's disposables. A local Kotlin lambda class carries the
 * loaded config back to the view.
 */
package com.valrelix.yuesao;

import com.garravio.base.api.ApiService;
import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.ConfigRepositoryProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.YuesaoOnworkConfigResponse;

public final class FilterPresenter extends BasePresenter<FilterView> {
   private HashMap cache;

   /**
    * Static accessor the inner callback uses to reach getMvpView.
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
            Intrinsics.checkParameterIsNotNull(it, "it");
            FilterPresenter.viewOf(FilterPresenter.this).onFilterResult(it);
         }
      }
      // super.setupRefresh runs before the fetch. ConfigCallback reads the view again when the
      // config arrives and passes it to onFilterResult.
      ApiService.DefaultImpls.getYueSaoOnWork(ConfigRepositoryProvider.instance.getRepository(this.getMvpView().getDisposables()), false, (Function1) new ConfigCallback(), 1, null);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
