/*
 * Fragment for the about screen. initView makes a tap on the update label run the upgrade check,
 * and onViewBound appends a fixed version string to the name label. Views come through
 * findViewById, which keeps lookups in a per-fragment map that onDestroyView empties, so views
 * from a destroyed layout are never handed back.
 */
package com.valrelix.fransnana.ui.owner;

import android.view.View;
import android.widget.TextView;

import com.valrelix.fransnana.R;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import org.jetbrains.anko.Sdk15ListenersKt;
import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fm_about;
    }

    @Override
    protected void initView() {
        // The shared CheckUpgradeAction instance is the click handler, so nothing is allocated per
        // tap.
        Sdk15ListenersKt.onClick((View) findViewById(R.id.tvUpdate), CheckUpgradeAction.instance);
    }

    @Override
    protected void onViewBound(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ((TextView) findViewById(R.id.tvName)).append((CharSequence) "1.1.1");
    }

    private HashMap viewCache27;

    @Override
    public void clearViewCache() {
        if (viewCache27 != null) {
            viewCache27.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        clearViewCache();
    }

    // Looks up a view by id once and caches it until the view is destroyed.
    @Override
    public View findViewById(int id) {
        // The map is created lazily, so a fragment that never looks up a view never allocates it.
        if (this.viewCache27 == null) {
            this.viewCache27 = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache27.get(id)) == null) {
            View root;
            // Before the view is created or after it is destroyed there is nothing to search, so
            // null is returned and nothing is cached.
            if ((root = this.getView()) == null) {
                return null;
            }

            view = root.findViewById(id);
            // A missing id stores null, which reads back as a miss, so the search is repeated on
            // the next call.
            this.viewCache27.put(id, view);
        }

        return view;
    }
}
