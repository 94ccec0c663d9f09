/*
 * Robolectric tests of the workbench tab, driven through the app's screens. Most tests log in and
 * switch to the tab through workbench, then wait for the data before asserting on shown texts, on
 * the income list fragment's rows, or on the chart view's private fields, which field reads by
 * reflection. One chart test skips the screens: it binds IncomeChartItem directly to a
 * CorpIncomeResponse parsed from JSON, so the scale rule is checked on numbers the test picks.
 * Replies arrive asynchronously, so each assertion follows a waitFor on the condition it then
 * checks.
 */
package com.valrelix.fransnana.ui.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.garravio.base.ui.base.adapter.AbsDelegationAdapter;
import com.garravio.base.ui.widgets.BrokenLineView;
import com.valrelix.fransnana.ui.index.IndexActivity;
import com.valrelix.fransnana.ui.owner.LoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.StandInTest;
import unnamed.CorpIncomeResponse;
import unnamed.GsonHolder;

/** Jobs of the workbench tab: the shop's income, chart and staff; the income order list, paged. */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchTest extends StandInTest {

    private Activity workbench(String phone) throws Exception {
        // The Intent that login returns is the next page the app asked to open after logging in,
        // and it may be null.
        android.content.Intent next = login(phone);
        // An ordinary member's login may open no page; home is then opened as the launcher would.
        Activity index = start(next != null ? next
                : new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), IndexActivity.class));
        // The tab is picked by its label, so the test shows the workbench and not the home page.
        tap(index, "工作台");
        return index;
    }

    @Test
    public void shopSeesIncomeChartStaffAndIncomeOrders() throws Exception {
        Activity index = workbench("13800000001");
        // The total appears only after the income reply has been bound, so everything below waits
        // on it first.
        waitFor(() -> texts(index).contains("7940.00元"));
        assertTrue(texts(index).containsAll(Arrays.asList("累计收入", "7940.00元", "我的月嫂", "张阿姨", "刘阿姨", "周老师")));
        // The chart and the income link sit below the first screenful and are only bound once
        // scrolled into view.
        scrollDown(index);
        assertTrue(texts(index).contains("收入统计"));
        tap(index, "查看收入详情");
        // followNext gives the activity that the tap asked to start, so orders is the income
        // detail screen and not home.
        Activity orders = followNext();
        waitFor(() -> texts(orders).contains("订单编号：YY20261120003"));
        assertTrue(texts(orders).containsAll(Arrays.asList("收入详情", "育婴服务一年", "￥ 780 元", "（账单收益）")));
    }

    /** Income is the backend's sum; the chart starts at the origin, one point a month in order, Y scale from the first month. */
    @Test
    public void chartPlotsEachMonthFromTheOriginWithAStepRoundedUpAtItsLeadingDigit() throws Exception {
        Activity index = workbench("13800000001");
        waitFor(() -> texts(index).contains("7940.00元"));
        scrollDown(index);
        // The chart is found by type anywhere under the window's decor view, because it carries no
        // id or text to match.
        BrokenLineView chart = (BrokenLineView) find(index.getWindow().getDecorView(), BrokenLineView.class::isInstance);
        // The leading "0" label is the origin; the months follow in the order the backend sent
        // them.
        assertEquals(Arrays.asList("0", "9月", "10月", "11月"), field(chart, "xLabels"));
        // September 4200 (14 x 300): a fifth is 840, rounded up at its leading digit to 900.
        assertEquals(Arrays.asList("900", "1800", "2700", "3600", "4500"), field(chart, "yLabels"));
        // yStep is a long on the view, so the expected value is written 900L and boxed as a Long.
        assertEquals(900L, field(chart, "yStep"));
        // Point x is the month's index after the origin and y is its income: (1, 4200) is
        // September, (3, 2060) is November.
        assertEquals(Arrays.asList(new Point(0, 0), new Point(1, 4200), new Point(2, 1680), new Point(3, 2060)),
                field(chart, "points"));
    }

    /** A later month that earns more than the first sets the Y scale, so its point stays on the axis. */
    @Test
    public void chartScaleFollowsTheHighestMonth() throws Exception {
        CorpIncomeResponse income = GsonHolder.Companion.createGson().fromJson("{\"count_money\":\"4700\",\"income\":"
                + "[{\"month\":\"9\",\"money\":\"1000\"},{\"month\":\"10\",\"money\":\"3700\"}]}", CorpIncomeResponse.class);
        // The item is built and bound with no activity; a bare FrameLayout is enough as the parent
        // for createViewHolder.
        WorkBenchFragment.IncomeChartItem item = new WorkBenchFragment.IncomeChartItem();
        AbsDelegationAdapter.ViewHolder holder = item.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        item.bindViewHolder(holder, income, 0);
        // 3700: a fifth is 740, rounded up at its leading digit to 800.
        assertEquals(800L, field(holder.itemView, "yStep"));
        assertEquals(Arrays.asList("800", "1600", "2400", "3200", "4000"), field(holder.itemView, "yLabels"));
    }

    /** A refresh replaces the list, the next page appends to it. */
    @Test
    public void incomeOrdersPageOnAndRefreshStartsOver() throws Exception {
        Activity index = workbench("13800000001");
        waitFor(() -> texts(index).contains("7940.00元"));
        scrollDown(index);
        tap(index, "查看收入详情");
        CorpIncomeListFragment fragment = fragment(followNext(), CorpIncomeListFragment.class);
        // The first page holds 15 rows, the same page size that PageParams(1, 15) asks for
        // elsewhere.
        waitFor(() -> fragment.getList().size() == 15);
        assertEquals(15, fragment.getList().size());
        fragment.getPresenter().loadNextPage();
        // The second page adds 2 rows, so 17 means it was appended and not swapped in.
        waitFor(() -> fragment.getList().size() == 17);
        assertEquals("YY20261120003", fragment.getList().get(0).getOrderNo());
        assertEquals("YS20260901504", fragment.getList().get(16).getOrderNo());
        // After those 17 rows the fragment is expected to offer no further page.
        assertFalse(fragment.canLoadMore());
        // The refresh brings the count back from 17 to 15, and the first row is the first page's
        // first row again.
        fragment.getPresenter().refresh();
        waitFor(() -> fragment.getList().size() == 15);
        assertEquals(15, fragment.getList().size());
        assertEquals("YY20261120003", fragment.getList().get(0).getOrderNo());
    }

    /** Not a shop: the stand-in refuses the income, the tab keeps its title only and says why; logged out, the tab asks to log in. */
    @Test
    public void notAShopSeesOnlyTheTitleAndLoggedOutIsSentToLogin() throws Exception {
        Activity index = workbench("13900000002");
        waitFor(() -> "您还不是企业会员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您还不是企业会员", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(index).contains("累计收入"));

        // Logging out while home is still open checks that the tab looks at the login state when
        // it is tapped again.
        unnamed.AccountManager.INSTANCE.logout();
        tap(index, "首页");
        // The loop body is empty on purpose: every call to nextStarted removes one queued intent,
        // so the later check sees only what the second tab tap started.
        while (nextStarted() != null) {
            // drops what the app started before
        }
        tap(index, "工作台");
        // Being logged out, a tap on the tab starts the login screen instead of showing the
        // workbench.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Down the workbench list to the chart and the income link. */
    private static void scrollDown(Activity index) throws InterruptedException {
        // 5000 px goes well past the list's first items, and the wait confirms the income link was
        // bound.
        fragment(index, WorkBenchFragment.class).getListView().scrollBy(0, 5000);
        waitFor(() -> texts(index).contains("查看收入详情"));
    }

    /**
     * Reads a private field of the object's runtime class; getDeclaredField does not look into
     * superclasses, so the field must be declared on that class itself.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        Object value = f.get(target);
        // A List is copied into an ArrayList, so a later change by the view cannot alter the value
        // under test; List equality compares elements, so it still equals an Arrays.asList value.
        return value instanceof List ? new ArrayList<>((List<?>) value) : value;
    }
}
