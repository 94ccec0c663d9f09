/*
 * Shows the end of a payment with two buttons. btnIndex posts a RefreshEvent on RxBus and sets the
 * fragment result, and btnOrder opens the order detail for the order_id in the arguments. View
 * lookups go through an id-keyed cache that onDestroyView empties.
 */
package com.valrelix.fransnana.ui.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valrelix.fransnana.R;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import org.jetbrains.anko.Sdk15ListenersKt;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Navigator;
import unnamed.RefreshEvent;
import unnamed.RxBus;
import kotlin.Unit;
import unnamed.UiExtensionsKt;

public final class PayFinishFragment extends BaseFragment {
   private HashMap viewCache;

   public int getLayoutId() {
      return R.layout.fm_pay_finish;
   }

   /**
    * Creates the cache on first use. On a miss it searches the current root view and stores the
    * result. Before the view exists, or after it is gone, it returns null without caching. An id
    * that is not in the layout is stored as null and looked up again on each call.
    */
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         cached = this.getView();
         if(cached == null) {
            return null;
         }

         view = cached.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   protected void initView() {
      final class IndexClickListener extends Lambda implements Function1 {
         IndexClickListener() {
            super(1);
         }

         @Override
         public Object invoke(Object view) {
            this.invoke((View)view);
            return Unit.INSTANCE;
         }

         public final void invoke(View view) {
            RxBus.INSTANCE.post(new RefreshEvent());
            UiExtensionsKt.setFragmentResult(PayFinishFragment.this);
         }
      }
      Sdk15ListenersKt.onClick((View)((Button)this.findCachedViewById(R.id.btnIndex)), (Function1)(new IndexClickListener()));
      final class OrderClickListener extends Lambda implements Function1 {
         OrderClickListener() {
            super(1);
         }

         @Override
         public Object invoke(Object view) {
            this.invoke((View)view);
            return Unit.INSTANCE;
         }

         public final void invoke(View view) {
            Navigator navigator = Navigator.INSTANCE;
            Context context = SupportContextUtilsKt.getCtx(PayFinishFragment.this);
            Bundle arguments = PayFinishFragment.this.getArguments();
            // Missing arguments throw a NullPointerException. Arguments without order_id give 0
            // from getLong, which is then passed to openOrderDetail.
            if(arguments == null) {
               Intrinsics.throwNpe();
            }

            navigator.openOrderDetail(context, arguments.getLong("order_id"));
         }
      }
      Sdk15ListenersKt.onClick((View)((Button)this.findCachedViewById(R.id.btnOrder)), (Function1)(new OrderClickListener()));
   }

   public void clearFindViewByIdCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   public void onDestroyView() {
      super.onDestroyView();
      // Clearing after super drops views of the destroyed layout, so a recreated view is searched
      // afresh.
      this.clearFindViewByIdCache();
   }
}
