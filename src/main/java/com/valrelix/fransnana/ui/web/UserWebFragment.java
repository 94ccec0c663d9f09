/*
 * A web fragment that sends account and city details with its page requests. It also caches view
 * lookups by id. The cache is filled lazily by findViewById and emptied in onDestroyView, so views
 * from a destroyed layout are not returned later.
 */
package com.valrelix.fransnana.ui.web;

import android.view.View;

import com.garravio.base.ui.pub.WebFragment;

import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.CityConfigManager;

public final class UserWebFragment extends WebFragment {

    @Override
    public View findViewById(int id) {
        if(this.cache == null) {
            this.cache = new HashMap();
        }

        View view = (View)this.cache.get(Integer.valueOf(id));
        // A stored null also lands here, so an id that was not found is looked up again on the
        // next call.
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                // Before the view exists or after it is gone, this returns null and caches
                // nothing.
                return null;
            }

            view = root.findViewById(id);
            this.cache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void addCommonParams() {
        // Adds the signed-in user's id, token and city code to the fragment's extra parameters;
        // the id and city code are turned into strings.
        getExtraParams().put("user_id",  String.valueOf(AccountManager.INSTANCE.getUserId()));
        getExtraParams().put("token", AccountManager.INSTANCE.getToken());
        getExtraParams().put("citycode", String.valueOf(CityConfigManager.INSTANCE.getCityCode()));
    }

    @Override
    public void clearViewCache() {
        if(this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the base teardown drops references to the destroyed view's children.
        this.clearViewCache();
    }

    private HashMap cache;
}
