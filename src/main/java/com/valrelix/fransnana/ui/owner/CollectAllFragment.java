/*
 * Screen that shows the user's collections as tabs. onViewBound builds a CollectPagerAdapter,
 * attaches it to the vpOrder pager, keeps two pages on each side of the current one alive and
 * links the tlOrderList tabs to the pager, so tab labels come from the adapter's page titles. The
 * adapter takes its page count and titles from the mine_collect_title string array. It creates
 * each page fragment on first request and keeps it by position. View lookups go through a
 * per-fragment cache that is emptied when the view is destroyed.
 */
package com.valrelix.fransnana.ui.owner;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrelix.fransnana.R;
import com.valrelix.yuesao.FavYueSaoFragment;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CollectAllFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fm_mine_collect;
    }

    @Override
    protected void onViewBound(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewBound(view);

        // The adapter needs a Context to read the title array and a FragmentManager to host the
        // page fragments.
        CollectAllFragment.CollectPagerAdapter pagerAdapter = new CollectAllFragment.CollectPagerAdapter(SupportContextUtilsKt.getCtx(this), this.getFm());
        ((ViewPager)this.findViewById(R.id.vpOrder)).setAdapter((PagerAdapter)pagerAdapter);
        ((ViewPager)this.findViewById(R.id.vpOrder)).setOffscreenPageLimit(2);
        ((TabLayout)this.findViewById(R.id.tlOrderList)).setupWithViewPager((ViewPager)this.findViewById(R.id.vpOrder));
    }

    public static final class CollectPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages created so far, keyed by position as a string; insertion order follows the order
         * of first request.
         */
        private final Map<String, BaseFragment> fragments;
        private final Context context;

        public CollectPagerAdapter(final Context context, FragmentManager fm) {
            super(fm);

            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(fm, "fm");

            this.context = context;
            this.fragments = (Map) (new LinkedHashMap());
        }

        public String getTitle(int position) {
            // The position must lie inside the title array or the array access throws; a null
            // entry becomes an empty title.
            String title = this.context.getResources().getStringArray(R.array.mine_collect_title)[position];
            return title != null ? title : "";
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }

        @Override
        public int getCount() {
            // The tab count always equals the title count. With three titles, position 0 is the
            // goods list and positions 1 and 2 each get their own FavYueSaoFragment.
            return this.context.getResources().getStringArray(R.array.mine_collect_title).length;
        }

        // Tab 0 shows collected goods, any other tab the favourite nannies; pages are created once and reused.
        @Override
        public Fragment getItem(int position) {
            // A hit returns the same instance, so asking for position 2 twice gives the fragment
            // stored under "2" both times.
            BaseFragment communityItem = this.fragments.get(String.valueOf(position));

            if (communityItem == null) {
                communityItem = (BaseFragment) (position != 0 ? new FavYueSaoFragment() : new CollectListFragment());
                this.fragments.put(String.valueOf(position), communityItem);
            }

            return (Fragment) communityItem;
        }
    }

    private HashMap viewCache29;

    @Override
    public void clearViewCache() {
        if (viewCache29 != null) {
            viewCache29.clear();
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
        // Created on first lookup and cleared, not dropped, in clearViewCache.
        if (this.viewCache29 == null) {
            this.viewCache29 = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache29.get(id)) == null) {
            View root;
            // With no root view there is nothing to search, so null is returned uncached.
            if ((root = this.getView()) == null) {
                return null;
            }

            view = root.findViewById(id);
            // A missing id stores null, which reads back as a miss, so the search is repeated next
            // time.
            this.viewCache29.put(id, view);
        }

        return view;
    }
}
