/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.ConvenientBanner), the banner/guide
 * pager that no registry here serves. A ViewPager shows one page per data item, each page made by
 * a Holder from the given CBViewHolderCreator; a row of indicator dots (the two given drawables:
 * normal, selected) follows the current page; with looping on and two or more pages the pager
 * wraps around; startTurning moves to the next page every given number of milliseconds until
 * stopTurning.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's banner pauses auto-turning while the user touches it; this stub handles no touch,
 * so turning goes on during a drag.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Only CENTER_HORIZONTAL exists here, while the library's enum also has ALIGN_PARENT_LEFT and
     * ALIGN_PARENT_RIGHT.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** Rounds of the data on each side of the start page while looping. */
    private static final int LOOP_ROUNDS = 500;

    private final ViewPager viewPager;
    private final LinearLayout indicatorRow;
    private final List<ImageView> indicatorDots = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();

    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private List<T> datas = new ArrayList<>();
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;
    private OnItemClickListener onItemClickListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            postDelayed(this, autoTurningTime);
        }
    };

    /**
     * The attributes only reach the superclass here, while the library also reads its own XML
     * attributes, such as canLoop, from them.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        indicatorRow.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        int margin = Math.round(10 * getResources().getDisplayMetrics().density);
        rowParams.setMargins(margin, margin, margin, margin);
        addView(indicatorRow, rowParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        resetPager(0);
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        indicatorIds = pageIndicatorId;
        indicatorRow.removeAllViews();
        indicatorDots.clear();
        if (datas.isEmpty()) return this;
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorRow.addView(dot);
            indicatorDots.add(dot);
        }
        updateIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorRow.getLayoutParams();
        // The align argument is ignored and CENTER_HORIZONTAL is always added, where the library
        // picks the rule from the argument.
        params.addRule(CENTER_HORIZONTAL);
        indicatorRow.setLayoutParams(params);
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        resetPager(realPosition(viewPager.getCurrentItem()));
    }

    public void setcurrentitem(int index) {
        viewPager.setCurrentItem(firstPage() + index, false);
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        if (turning) stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private boolean looping() {
        return canLoop && datas.size() > 1;
    }

    private int firstPage() {
        return looping() ? datas.size() * LOOP_ROUNDS : 0;
    }

    private int realPosition(int pagerPosition) {
        return datas.isEmpty() ? 0 : pagerPosition % datas.size();
    }

    private void resetPager(int realPosition) {
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(firstPage() + realPosition, false);
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorIds == null || indicatorIds.length < 2) return;
        int current = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicatorDots.size(); i++) {
            indicatorDots.get(i).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? datas.size() * LOOP_ROUNDS * 2 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            Holder<T> holder = holderCreator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, datas.get(real));
            if (!page.hasOnClickListeners()) {
                page.setOnClickListener(v -> {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(real);
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
