/*
 * Hosts BuyerFragment in the act_buyer_list layout. Callers build the launch Intent with
 * Companion.createIntent, which packs the title, the fragment class and the arguments into a
 * SingleFragmentActivity.Option. The activity itself adds only the layout and a cached view
 * lookup.
 */
package com.valrelix.fransnana.ui.buyer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrelix.fransnana.R;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class BuyerActivity extends SingleFragmentActivity {
    public static final BuyerActivity.Companion Companion = new BuyerActivity.Companion((DefaultConstructorMarker) null);

    @Override
    public int getLayoutId() {
        return R.layout.act_buyer_list;
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on the first lookup; a missing view is cached as null and looked up
        // again next time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context ctx, String title, Pair<String, ? extends Object>... args) {

            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(args, "args");
            // The Option is attached as a Serializable extra under the key extra.
            Intent intent = (new Intent(ctx, BuyerActivity.class)).putExtra("extra", (Serializable) (new SingleFragmentActivity.Option(title, BuyerFragment.class, args)));
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, BuyerActivit…agment::class.java,args))");
            return intent;
        }
    }

}
