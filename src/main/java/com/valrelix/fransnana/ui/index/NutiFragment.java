/*
 * Fragment that supplies the fm_nuti layout as its extra content and remembers view lookups per id
 * in a map that is created lazily.
 */
package com.valrelix.fransnana.ui.index;

import android.view.View;

import java.util.HashMap;

public final class NutiFragment extends MenuDetailsBaseFragment {

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps views of a destroyed hierarchy from being served after the
        // view is recreated.
        this.clearViewCache();
    }

    @Override
    public int getExtraLayoutId() {
        return (com.valrelix.fransnana.R.layout.fm_nuti);
    }

    @Override
    public View findViewById(int idRes) {
        // Created lazily, so the cache exists only after the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View contentView = (View) this.viewCache.get(idRes);
        // A null found earlier is stored but reads as a miss, so that id is searched again.
        if (contentView == null) {
            View view = this.getView();
            if (view == null) {
                // Without a fragment view there is nothing to search, so null is returned and
                // nothing is cached.
                return null;
            }

            contentView = view.findViewById(idRes);
            this.viewCache.put(idRes, contentView);
        }

        return contentView;
    }

    private HashMap viewCache;

}
