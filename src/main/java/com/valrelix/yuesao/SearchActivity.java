/*
 * Places one search screen, chosen by the intent's role extra, into the content container. Also
 * memoises view lookups by id.
 */
package com.valrelix.yuesao;

import android.support.v4.app.Fragment;
import android.view.View;

import com.valrelix.yuesao.yuying.SearchYuYingFragment;
import com.garravio.base.ui.base.BaseActivity;

import java.util.HashMap;

public final class SearchActivity extends BaseActivity {
   private HashMap cache;

   public View _$_findCachedViewById(int id) {
      if(this.cache == null) {
         this.cache = new HashMap<>();
      }

      View view = (View)this.cache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.cache.put(id, view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.act_search;
   }

   @Override
   public void initViews() {
      // A missing role extra defaults to 1, which selects SearchFragment.
      int role = this.getIntent().getIntExtra("role", 1);
      switch(role) {
      case 1:
         this.getFm().beginTransaction().replace(R.id.content, (Fragment)(new SearchFragment())).commitAllowingStateLoss();
         break;
      case 2:
         // Any role other than 1 or 2 leaves the container empty. commitAllowingStateLoss lets the
         // commit proceed even after state has been saved.
         this.getFm().beginTransaction().replace(R.id.content, (Fragment)(new SearchYuYingFragment())).commitAllowingStateLoss();
      }

   }
}
