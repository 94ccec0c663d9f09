/*
 * Single-fragment activity that shows YueSaoListFragment and reacts to logout. initViews creates a
 * subscriber for this activity and registers a LogoutEvent handler. The handler logs the account
 * out, finishes this activity along with the activities below it in the task that share its
 * affinity, then opens a named page through JumpManager. IntentFactory packs a title, the fragment
 * class and extra key-value pairs into an Option stored under the extra key.
 */
package com.valrelix.yuesao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.LogoutEvent;
import org.jetbrains.anko.ContextUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventSubscriber;
import unnamed.EventSubscriberKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JumpManager;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class YueSaoListActivity extends SingleFragmentActivity {
   /**
    * Shared factory instance; passing the null marker only selects the public constructor.
    */
   public static final YueSaoListActivity.IntentFactory intentFactory = new YueSaoListActivity.IntentFactory(null);
   private HashMap cache;

   /**
    * Memoises view lookups by id. An id that finds no view is stored as null and is looked up
    * again on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if(this.cache == null) {
         this.cache = new HashMap<>();
      }

      View view = (View)this.cache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.cache.put(id, view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_yuesao_list;
   }

   @Override
   public void initViews() {
      // Base setup runs before the logout subscription is created.
      super.initViews();
      final class SubscriberSetup extends Lambda implements Function1 {
         SubscriberSetup() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((EventSubscriber) value);
            return Unit.INSTANCE;
         }

         /**
          * Registers the LogoutEvent handler through a subscriber created for this
          * activity.
          */
         public final void invoke(EventSubscriber subscriber) {
            Intrinsics.checkParameterIsNotNull(subscriber, "$receiver");
            final class EventHandler extends Lambda implements Function1 {
               EventHandler() {
                  super(1);
               }

               @Override
               public Object invoke(Object value) {
                  this.invoke((LogoutEvent) value);
                  return Unit.INSTANCE;
               }

               public final void invoke(LogoutEvent it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  AccountManager.INSTANCE.logout();
                  // AccountManager.logout has already run by the time the activities close and the
                  // new page opens.
                  ActivityCompat.finishAffinity((Activity) YueSaoListActivity.this);
                  // Uses this activity's context, even though the activity has just been told to
                  // finish.
                  JumpManager.openPage(JumpManager.INSTANCE, ContextUtilsKt.getCtx(YueSaoListActivity.this), "\u793a\u4f8b\u4f01\u4e1a\u4f1a\u5458",
                          null, 4, null);
               }
            }
            subscriber.subscribe(LogoutEvent.class, (Function1) new EventHandler());
         }
      }
      EventSubscriberKt.createSubscriber(this, (Function1) new SubscriberSetup());
   }

   public static final class IntentFactory {
      private IntentFactory() {
      }

      public IntentFactory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * ctx and args are checked for null but title is not, so a null title goes into the Option
       * unchanged.
       */
      public final Intent createIntent(Context ctx, String title, Pair<String, ? extends Object>... args) {
         Intrinsics.checkParameterIsNotNull(ctx, "ctx");
         Intrinsics.checkParameterIsNotNull(args, "args");
         // The Option is attached as a Serializable extra under the key extra.
         Intent intent = (new Intent(ctx, YueSaoListActivity.class)).putExtra("extra", (Serializable)(new SingleFragmentActivity.Option(title, YueSaoListFragment.class, args)));
         Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, YueSaoListAc…agment::class.java,args))");
         return intent;
      }
   }
}
