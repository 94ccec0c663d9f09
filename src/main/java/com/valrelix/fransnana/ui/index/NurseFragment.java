/*
 * Fragment that supplies the fm_nurse layout as its extra content and keeps a lazily built map
 * from view id to the view found.
 */
package com.valrelix.fransnana.ui.index;

import android.view.View;

import java.util.HashMap;

public final class NurseFragment extends MenuDetailsBaseFragment {

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied on destroy, so a recreated view never gets views from the previous
        // hierarchy.
        this.clearViewCache();
    }

    @Override
    public int getExtraLayoutId() {
        return (com.valrelix.fransnana.R.layout.fm_nurse);
    }

    @Override
    public View findViewById(int idRes) {
        // Built on first use; until then clearViewCache has nothing to clear.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View contentView = (View) this.viewCache.get(idRes);
        // Missing and null entries are treated alike, so ids that found nothing are looked up
        // again.
        if (contentView == null) {
            View view = this.getView();
            if (view == null) {
                // Returns null without caching while the fragment has no view.
                return null;
            }

            contentView = view.findViewById(idRes);
            this.viewCache.put(idRes, contentView);
        }

        return contentView;
    }

    private HashMap viewCache;

}
