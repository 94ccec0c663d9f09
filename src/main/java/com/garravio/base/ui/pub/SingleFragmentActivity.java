/*
 * Hosts one fragment chosen by the caller. createIntent packs an Option, holding a title, a
 * fragment class and argument pairs, into the "extra" intent extra. A lazy reads that extra back.
 * initViews then sets the title, creates the fragment through its no-argument constructor, turns
 * the pairs into its arguments bundle and places it in R.id.content. getFragment exposes that
 * fragment afterwards.
 */
package com.garravio.base.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garravio.base.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.anko.ContextUtilsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.valrelix.fransnana.R;

/**
 * 单个Fragment容器，标题和Fragment由Intent中的Option决定
 */
public class SingleFragmentActivity extends BaseActivity {

    public static final SingleFragmentActivity.Companion companion = new SingleFragmentActivity.Companion(null);
    /**
     * Both names refer to the same Companion object, so either one can be used to call
     * createIntent.
     */
    public static final SingleFragmentActivity.Companion Companion = companion;

    public static Intent createIntent(Context ctx, Option option) {
        return companion.createIntent(ctx, option);
    }

    /**
     * Describes the options property for the lazy delegate. getOptions reads its value
     * straight from optionLazy.
     */
    static final KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(SingleFragmentActivity.class),
            "options",
            "getOptions()Lcom/garravio/base/ui/pub/SingleFragmentActivity$Option;"))};

    @Override
    public int getLayoutId() {
        return R.layout.act_single_fragment;
    }

    @Override
    @CallSuper
    public void initViews() {
        try {
            // getOptions is backed by a lazy, so every call below returns the same
            // Option, read once from the intent.
            SingleFragmentActivity.Option option = this.getOptions();
            // A null title leaves the activity's default title in place.
            if (option != null) {
                String title = option.getTitle();
                if (title != null) {
                    this.setTitle((CharSequence) title);
                }
            }

            SingleFragmentActivity.Option currentOption = this.getOptions();
            Class fragmentClass = currentOption == null ? null : currentOption.getFragmentClass();
            // An intent without an Option yields no fragment class, so this throws a
            // NullPointerException.
            if (fragmentClass == null) {
                Intrinsics.throwNpe();
            }

            // The fragment class needs an accessible no-argument constructor. Otherwise the
            // checked exception reaches the catch below and is rethrown as is.
            this.fragment = (Fragment) fragmentClass.newInstance();
            if (this.getOptions() instanceof SingleFragmentActivity.Option) {
                Fragment target = this.fragment;
                if (target == null) {
                    String propertyName = "fragment";
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                }

                SingleFragmentActivity.Option argsOption = this.getOptions();
                if (argsOption == null) {
                    Intrinsics.throwNpe();
                }

                Pair<String, Object>[] args = argsOption.getArgs();
                // Each pair in args becomes one Bundle entry.
                target.setArguments(ContextUtilsKt.bundleOf((Pair[]) Arrays.copyOf(args, args.length)));
            }

            FragmentTransaction transaction = this.getFm().beginTransaction();
            int contentId = R.id.content;
            Fragment content = this.fragment;
            if (content == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
            }

            // commitAllowingStateLoss lets the commit go through even after state is saved. The
            // cost is that the change can be lost if that state is later restored.
            transaction.replace(contentId, content).commitAllowingStateLoss();
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw is never reached; it only lets the block
            // end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    public SingleFragmentActivity.Option getOptions() {
        Lazy options = this.optionLazy;
        KProperty property = delegates[0];
        return (SingleFragmentActivity.Option) options.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before initViews has created the
     * fragment.
     */
    public final Fragment getFragment() {
        Fragment current = this.fragment;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
        }

        return current;
    }

    // newInstance() declares checked exceptions; they are rethrown unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens here. The throwable leaves as
        // it is, and callers need no throws clause for checked types.
        throw (T) thrown;
    }

    /**
     * Null until initViews creates the fragment named by the Option.
     */
    public Fragment fragment;
    private final Lazy optionLazy;
    /**
     * Caches lookups in the activity's view hierarchy by id. A lookup that returns null is stored
     * as null, so it is looked up again next time.
     */
    private HashMap viewCache9;


    @Override
    public View findCachedView(int id) {
        if (viewCache9 == null) {
            viewCache9 = new HashMap();
        }

        View view = (View) viewCache9.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            viewCache9.put(Integer.valueOf(id), view);
        }

        return view;
    }


    /**
     * Travels as a Serializable intent extra, so the title, the class and every arg value must be
     * serializable for the intent to be written.
     */
    public static final class Option implements Serializable {

        private final String title;
        private final Class<? extends Fragment> fragmentClass;
        private final Pair<String, Object>[] args;

        @SuppressWarnings("unchecked")
        public Option(String title, Class<? extends Fragment> fragment, Pair<String, ? extends Object>... args) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Intrinsics.checkParameterIsNotNull(args, "args");
            this.title = title;
            this.fragmentClass = fragment;
            this.args = (Pair<String, Object>[]) args;
        }

        public final
        String getTitle() {
            return this.title;
        }

        public final Class<? extends Fragment> getFragmentClass() {
            return this.fragmentClass;
        }

        public final Pair<String, Object>[] getArgs() {
            return this.args;
        }
    }

    public static final class Companion {

        public final Intent createIntent(Context ctx, Option option) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(option, "option");
            // The Option goes in as a Serializable under "extra", the same key the lazy in the
            // constructor reads back.
            Intent intent = (new Intent(ctx, SingleFragmentActivity.class)).putExtra("extra", (Serializable) option);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, SingleFragme…putExtra(\"extra\", option)");
            return intent;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }


    public SingleFragmentActivity() {
        // Deferred because the intent is only available once the activity is running; the first
        // getOptions call runs this.
        this.optionLazy = LazyKt.lazy((Function0) (new Function0() {
            public final Option readOption() {
                Serializable serial = SingleFragmentActivity.this.getIntent().getSerializableExtra("extra");
                // An extra that is missing or of another type gives null here rather than a
                // ClassCastException.
                return (SingleFragmentActivity.Option) ((Serializable) (serial instanceof SingleFragmentActivity.Option ? serial : null));
            }

            @Override
            public Object invoke() {
                return this.readOption();
            }
        }));
    }
}
