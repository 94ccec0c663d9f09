/*
 * Base for dialog fragments that builds a titleless dialog with a transparent, dimmed window and
 * inflates a subclass layout as its root view. Once the view exists, it runs the subclass's
 * initView and initData hooks in that order. Subclasses can adjust the window last through
 * onConfigureWindow, and view lookups by id are cached until the view is destroyed.
 */
package com.garravio.base.ui.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import com.valrelix.fransnana.R;

public abstract class BaseDialogFragment extends DialogFragment {

    private HashMap viewCache;

    /**
     * Caches each lookup by id in viewCache. A null result is stored but looked up again on the
     * next call; with no fragment view, it returns null without caching.
     */
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            View v = getView();
            if (v == null) return null;
            view = v.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Assigned during construction, so getLayoutId runs before any subclass constructor body or
     * field initializer.
     */
    private int layoutResId = getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void onConfigureWindow(Window window) {
        Intrinsics.checkParameterIsNotNull(window, "window");
    }

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    public View rootView;

    /**
     * Throws if read before onCreateView has assigned rootView.
     */
    public final View getRootView() {
        View v = rootView;
        if (v == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }
        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Must come before any content is added to the dialog window, which is why it runs before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            Drawable bg = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(bg);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.3f;

            window.setWindowAnimations(R.style.animate_dialog);

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Called after the defaults are applied, so a subclass can override the background,
            // dim, animation or input mode.
            onConfigureWindow(window);
        }

        View view = inflater.inflate(layoutResId, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(layoutResID,container,false)");
        rootView = view;
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views stops views from the destroyed hierarchy being returned after
        // a new view is created.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
