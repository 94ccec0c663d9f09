/*
 * Fragment that supplies the fm_menu_more layout as its extra content and caches view lookups by
 * id in a map that is created lazily.
 */
package com.valrelix.fransnana.ui.index;

import android.view.View;

import java.util.HashMap;

/**
 * 功能描述：更多
 */
public final class MenuMoreFragment extends MenuDetailsBaseFragment {

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the base teardown stops views from the old hierarchy being
        // returned once the view is recreated.
        this.clearViewCache();
    }

    @Override
    public int getExtraLayoutId() {
        return (com.valrelix.fransnana.R.layout.fm_menu_more);
    }

    @Override
    public View findViewById(int idRes) {
        // The map is created on first lookup, so clearViewCache does nothing if findViewById has
        // never been called.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View contentView = (View) this.viewCache.get(idRes);
        // A stored null reads the same as a missing entry, so an id that was not found is searched
        // again on the next call.
        if (contentView == null) {
            View view = this.getView();
            if (view == null) {
                // No view hierarchy exists yet, or it is already gone, so nothing is cached.
                return null;
            }

            contentView = view.findViewById(idRes);
            this.viewCache.put(idRes, contentView);
        }

        return contentView;
    }

    private HashMap viewCache;

}
