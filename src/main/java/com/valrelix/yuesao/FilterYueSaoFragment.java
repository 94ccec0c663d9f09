/*
 * Supplies the filter base fragment with mode 1 and with the province and level lists read from
 * the config. findViewById memoises lookups by id in a map, which clearViewCache empties when the
 * view is destroyed.
 */
package com.valrelix.yuesao;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.YuesaoOnworkConfigResponse;

public final class FilterYueSaoFragment extends FilterBaseFragment {
   private HashMap cache;

   @Override
   public View findViewById(int id) {
      if(this.cache == null) {
         this.cache = new HashMap<>();
      }

      View view = (View)this.cache.get(id);
      if(view == null) {
         View root = this.getView();
         // With no root view, null is returned and nothing is cached, so a later call tries again.
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         // An id that finds no view caches null, which the next call treats as a miss and looks up
         // again.
         this.cache.put(id, view);
      }

      return view;
   }

   @Override
   public List<YuesaoOnworkConfigResponse.CityItem> getProvinces(YuesaoOnworkConfigResponse it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return it.getProvinceYuesao();
   }

   @Override
   public List<YuesaoOnworkConfigResponse.LevelItem> getLevels(YuesaoOnworkConfigResponse it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return it.getLevelYuesao();
   }

   @Override
   public int getMode() {
      return 1;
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
      this.clearViewCache();
   }
}
