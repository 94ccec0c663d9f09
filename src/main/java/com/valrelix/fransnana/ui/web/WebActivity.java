/*
 * Hosts one web fragment in a single-fragment layout. Callers build the starting Intent through
 * Companion, choosing a plain WebFragment or the account-aware UserWebFragment. Back presses step
 * back through the page history before the activity closes. findCachedView caches view lookups by
 * id.
 */
package com.valrelix.fransnana.ui.web;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrelix.fransnana.R;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.base.ui.pub.WebFragment;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class WebActivity extends SingleFragmentActivity {

    /**
     * Static factory for the launch intents; it plays the role of a Kotlin companion object.
     */
    public static final WebActivity.IntentFactory Companion = new WebActivity.IntentFactory(null);

    @Override
    public int getLayoutId() {
        return R.layout.act_single_fragment;
    }

    @Override
    public int getFinishIconRes() {
        return R.drawable.ic_clear;
    }

    @Override
    public void onBackClick(View view) {
        // The toolbar back button follows the same path as the system back key, so it also walks
        // back through web history.
        this.onBackPressed();
    }

    @Override
    public View findCachedView(int id) {
        if(this.cache == null) {
            this.cache = new HashMap();
        }

        View view = (View)this.cache.get(Integer.valueOf(id));
        // A null result is stored, but a stored null leads to a new lookup on the next call.
        if(view == null) {
            view = this.findViewById(id);
            this.cache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        // Finds the fragment placed in the content container; anything that is not a WebFragment
        // is treated as null.
        Fragment f = this.getFm().findFragmentById(R.id.content);
        WebFragment webFragment = (WebFragment) (!(f instanceof WebFragment) ? null : f);
        if(webFragment == null) {
            // The activity requires a WebFragment in the content slot; otherwise back press throws
            // Kotlin's null-pointer exception.
            Intrinsics.throwNpe();
        }

        // Navigate back inside the web page before closing the activity
        if(webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private HashMap cache;

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            // The marker argument is ignored; the call only delegates to the private constructor.
            this();
        }

        /**
         * Packs the title, the WebFragment class and the argument pairs into an Option, stored
         * serialized under "extra" for SingleFragmentActivity to read.
         */
        public final Intent createIntent(Context ctx, String title, Pair<String, ? extends Object>... fr) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(fr, "args");
            Intent intent = (new Intent(ctx, WebActivity.class)).putExtra("extra", (Serializable)(new SingleFragmentActivity.Option(title, WebFragment.class, fr)));
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, WebActivity:…agment::class.java,args))");
            return intent;
        }

        /**
         * Same as createIntent, but hosts UserWebFragment, which adds user id, token and city code
         * to its requests.
         */
        public final Intent createUserIntent(Context ctx, String title, Pair<String, ? extends Object>... fr) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(fr, "args");
            Intent intent = (new Intent(ctx, WebActivity.class)).putExtra("extra", (Serializable)(new SingleFragmentActivity.Option(title, UserWebFragment.class, fr)));
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, WebActivity:…agment::class.java,args))");
            return intent;
        }
    }
}
