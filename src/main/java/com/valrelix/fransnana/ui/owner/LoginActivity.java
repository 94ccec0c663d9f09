/*
 * Activity that hosts LoginFragment through SingleFragmentActivity and handles the back button
 * itself. The first press shows a toast and records the time. A second press within 2000 ms resets
 * the config repository, clears Glide's memory cache, finishes every activity on ActivityStack and
 * then the task's affinity. Companion.createIntent builds the launch intent, packing the title,
 * fragment class and argument pairs into a SingleFragmentActivity.Option stored under the "extra"
 * key.
 */
package com.valrelix.fransnana.ui.owner;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.ConfigRepositoryProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.ContextUtilsKt;
import unnamed.ToastUtil;

public final class LoginActivity extends SingleFragmentActivity {

    public static final Companion Companion;

    /**
     * Time of the last press that showed the toast; 0 until the first press, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;


    @Override
    public int getBackIconRes() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        this.exitOnDoubleBack();
    }

    // A second back press within two seconds clears caches and closes the app.
    private void exitOnDoubleBack() {
        long currentMillis;
        // Example: presses at 10000 and 11500 ms differ by 1500, under 2000, so the app exits.
        // Presses at 10000 and 12500 differ by 2500, so only the toast is shown again.
        if ((currentMillis = System.currentTimeMillis()) - lastBackPressTime < 2000L) {
            ConfigRepositoryProvider.instance.reset();

            Glide.get((Context) this).clearMemory();
            ActivityStack.INSTANCE.finishAll();
            ActivityCompat.finishAffinity(ContextUtilsKt.getAct(this));
        } else {
            ToastUtil.show((CharSequence) "再按一次退出程序");
            // Only the toast branch updates the time, so each exit needs two presses inside one
            // window.
            this.lastBackPressTime = currentMillis;
        }

    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public final Intent createIntent(Context ctx, String title, Pair<String, ? extends Object>... args) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(args, "args");

            // The args pairs travel inside the Option, which is put into the intent as a
            // Serializable extra.
            Intent intent = (new Intent(ctx, LoginActivity.class))
                    .putExtra("extra", (Serializable) new SingleFragmentActivity.Option(title, LoginFragment.class, args));

            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, LoginActivit…agment::class.java,args))");

            return intent;
        }

        private Companion() {
        }

        /**
         * The marker parameter only lets the static block reach the private constructor; its value
         * is ignored.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


    private HashMap viewCache31;

    // Looks up a view by id once and caches it.
    @Override
    public View findCachedView(int id) {
        if (this.viewCache31 == null) {
            this.viewCache31 = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache31.get(id)) == null) {
            // A missing id stores null, which reads back as a miss, so the lookup is repeated.
            view = (View) this.findViewById(id);
            this.viewCache31.put(id, view);
        }

        return view;
    }
}
