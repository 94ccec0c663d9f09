/*
 * Inflates fragment_search_empty_list with a submit button that opens RecordFragment inside a
 * SingleFragmentActivity. origin and role are read lazily from the arguments bundle and passed on
 * unchanged to that screen. When that screen finishes with an OK result, this fragment sets its
 * own fragment result, so the outcome travels back to whatever opened it. When role is 2,
 * onViewBound rewrites a fixed term in the info text. Views are fetched through an id-keyed cache
 * that onDestroyView empties.
 */
package com.valrelix.yuesao.pub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalmezo.ui.ActivityResultDispatcher;
import com.valrelix.yuesao.R;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

import org.jetbrains.anko.Sdk15ListenersKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import unnamed.UiExtensionsKt;
import unnamed.ViewExtensionsKt;

public final class SearchEmptyListFragment extends BaseFragment {
    private final Lazy originLazy;
    private final Lazy roleLazy;
    private HashMap viewCache;
    /**
     * Property metadata for the two lazy values: index 0 is origin and index 1 is role, matching
     * the getters.
     */
    static final KProperty[] delegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchEmptyListFragment.class), "origin", "getOrigin()I")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchEmptyListFragment.class), "role", "getRole()I"))};

    public SearchEmptyListFragment() {
        this.originLazy = LazyKt.lazy((Function0) (new Function0() {
            public final int _get() {
                Bundle arguments = SearchEmptyListFragment.this.getArguments();
                // Reading origin before arguments are set throws NullPointerException; a missing
                // key gives 0.
                if (arguments == null) {
                    Intrinsics.throwNpe();
                }

                return arguments.getInt("origin");
            }

            @Override
            public Object invoke() {
                return Integer.valueOf(this._get());
            }
        }));
        this.roleLazy = LazyKt.lazy((Function0) (new Function0() {
            public final int _get() {
                Bundle arguments = SearchEmptyListFragment.this.getArguments();
                if (arguments == null) {
                    Intrinsics.throwNpe();
                }

                // role defaults to 1 when the key is absent, so only an explicit 2 changes the
                // info text.
                int role = arguments.getInt("role", 1);
                return role;
            }

            @Override
            public Object invoke() {
                return Integer.valueOf(this._get());
            }
        }));
    }

    private final int getOrigin() {
        Lazy lazy = this.originLazy;
        KProperty property = delegates[0];
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getRole() {
        Lazy lazy = this.roleLazy;
        KProperty property = delegates[1];
        return ((Number) lazy.getValue()).intValue();
    }

    @Override
    protected void onViewBound(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Only role 2 rewrites the info text. The current text is read back and each
        // case-sensitive occurrence of the first literal is replaced by the second. Every other
        // role keeps the layout's text as it is.
        if (this.getRole() != 2) {
            return;
        }
        ((TextView)this.findViewById(R.id.tvInfo)).setText(StringsKt.replace(ViewExtensionsKt.getTextString((TextView)this.findViewById(R.id.tvInfo)), "月嫂", "育婴师", false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_empty_list;
    }

    @Override
    protected void initView() {
        Sdk15ListenersKt.onClick((Button) findViewById(R.id.btnSub), new Function1() {
            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Fragment fragment = (Fragment) SearchEmptyListFragment.this;
                // Both values go into the new screen's arguments under the same keys; origin 3 and
                // role 2 arrive there as 3 and 2.
                Pair[] args = new Pair[]{TuplesKt.to("origin", Integer.valueOf(SearchEmptyListFragment.originOf(SearchEmptyListFragment.this))), TuplesKt.to("role", Integer.valueOf(SearchEmptyListFragment.roleOf(SearchEmptyListFragment.this)))};
                ActivityResultDispatcher dispatcher = ActivityResultDispatcher.instance;
                FragmentActivity fragmentActivity = fragment.getActivity();
                // A detached fragment has no activity or context, and the click then throws
                // NullPointerException.
                if (fragmentActivity == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
                Activity activity = (Activity) fragmentActivity;
                SingleFragmentActivity.Companion companion = SingleFragmentActivity.companion;
                Context context = fragment.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // The dispatcher starts the intent from the host activity and reports the outcome
                // to the callback. Only onResultOk is overridden here, so other results trigger
                // nothing in this fragment.
                dispatcher.start(activity, companion.createIntent(context, new SingleFragmentActivity.Option("提交需求", RecordFragment.class, args)), new ActivityResultDispatcher.EmptyResultCallback() {
                    @Override
                    public void onResultOk(Intent data) {
                        // Sets this fragment's own result once the opened screen reports OK.
                        UiExtensionsKt.setFragmentResult(SearchEmptyListFragment.this);
                    }
                });
            }
        });
    }

    @Override
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null entry counts as a miss, so an id not in the layout is searched on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            // No view exists before creation or after destruction, so null is returned and nothing
            // is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // Clearing after the view is destroyed keeps cached views of the old hierarchy from being
        // returned once a new one is created.
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Static accessors that let the anonymous click listener read the private lazy values.
     */
    public static final int originOf(SearchEmptyListFragment fragment) {
        return fragment.getOrigin();
    }

    public static final int roleOf(SearchEmptyListFragment fragment) {
        return fragment.getRole();
    }
}
