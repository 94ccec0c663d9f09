/*
 * Sets up the shared filter screen for mode 2 by supplying the Yuying province and level lists
 * from the onwork config response; the filtering itself lives in FilterBaseFragment.
 */
package com.valrelix.yuesao.yuying;

import android.view.View;

import com.valrelix.yuesao.FilterBaseFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.YuesaoOnworkConfigResponse;

public final class FilterYuYingFragment extends FilterBaseFragment {

    private HashMap viewCache;

    /**
     * Overrides the base lookup with this class's own cache, which onDestroyView empties again.
     */
    @Override
    public View findViewById(int id) {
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

    @Override
    public List<YuesaoOnworkConfigResponse.CityItem> getProvinces(YuesaoOnworkConfigResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getProvinceSkillerYuying();
    }

    @Override
    public int getMode() {
        // Every instance returns the same value, next to the Yuying province and level getters.
        return 2;
    }

    @Override
    public List<YuesaoOnworkConfigResponse.LevelItem> getLevels(YuesaoOnworkConfigResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getLevelSkillerYuying();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
