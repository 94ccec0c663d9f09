/*
 * Screen that hosts ShopListFragment through SingleFragmentActivity. It uses the act_shop_list
 * layout and, in initData, wires a back button that leaves through finishWithResult and a search
 * bar that opens search through Navigator. Callers build its Intent with Companion.newIntent,
 * which packs the fragment class and its argument pairs into a SingleFragmentActivity.Option under
 * the "extra" key. View lookups go through an id-to-View map kept by the activity.
 */
package com.valrelix.fransnana.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrelix.fransnana.R;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.anko.Sdk15ListenersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Navigator;
import org.jetbrains.anko.ContextUtilsKt;
import unnamed.UiExtensionsKt;
import kotlin.Unit;

public final class ShopListActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Map from view id to View, created on the first findCachedView call.
     */
    private HashMap viewCache;

    // Caches view lookups by id
    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // findViewById may return null, and that null is stored too, but it fails this check, so a
        // missing id is looked up again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_shop_list;
    }

    /**
     * The base class's data setup runs before the two click listeners are attached.
     */
    @Override
    public void initData() {
        super.initData();
        // Local one-argument function that Anko's onClick calls with the clicked view; it ignores
        // the view and finishes the activity.
        final class BackClickListener extends Lambda implements Function1 {
            BackClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                UiExtensionsKt.finishWithResult(ShopListActivity.this);
            }
        }

        // The looked-up view is cast to ImageView, so ivBack must be an ImageView in the layout or
        // the cast throws.
        Sdk15ListenersKt.onClick((ImageView) findCachedView(R.id.ivBack), (Function1) new BackClickListener());
        // Same pattern as the back listener; each click opens search from this activity's context.
        final class SearchClickListener extends Lambda implements Function1 {
            SearchClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                Navigator.INSTANCE.openSearch(ContextUtilsKt.getCtx(ShopListActivity.this));
            }
        }

        // The looked-up view is cast to LinearLayout, so llSearchButton must be a LinearLayout or
        // the cast throws.
        Sdk15ListenersKt.onClick((LinearLayout) findCachedView(R.id.llSearchButton), (Function1) new SearchClickListener());
    }

    /**
     * Holder for the static newIntent factory, reached from Java through the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes Kotlin's DefaultConstructorMarker and ignores it; the static Companion field is
         * built through this constructor with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * ctx and args must be non-null or the checks throw; str is not checked and goes into the
         * Option unchanged.
         */
        public final Intent newIntent(Context context, String str, Pair<String, ? extends Object>... fragmentArgArr) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            Intrinsics.checkNotNullParameter(fragmentArgArr, "args");
            // The cast to Serializable picks the putExtra(String, Serializable) overload, so the
            // Option travels inside the Intent under "extra".
            Intent putExtra = new Intent(context, ShopListActivity.class).putExtra("extra", (Serializable) new SingleFragmentActivity.Option(str, ShopListFragment.class, fragmentArgArr));
            // putExtra returns the same Intent it was called on, so this check passes for any
            // Intent built above.
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ctx, ShopListActi\u2026agment::class.java,args))");
            return putExtra;
        }
    }
}
