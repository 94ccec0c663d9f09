/*
 * Checks the home tab against the server data used by StandInTest. home() logs in, starts the
 * screen that login returns and waits for a goods title; tapped() clicks a text and returns the
 * intent it started. Each kind of entry is judged by where its intent goes: either to an activity
 * class, or to the fragment class carried in a SingleFragmentActivity Option under "extra". The
 * h2000dp qualifier makes the screen 2000dp tall, so that rows further down the home list are laid
 * out.
 */
package com.valrelix.fransnana.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.shopping.ShopDetailActivity;
import com.valrelix.fransnana.ui.shopping.ShopListActivity;
import com.valrelix.fransnana.ui.union.PostDetailsFragment;
import com.valrelix.fransnana.ui.web.WebActivity;
import com.valrelix.yuesao.YueSaoListActivity;
import com.valrelix.yuesao.yuying.YuYingListFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.StandInTest;

/** Job (issue 7): the home tab shows the stand-in's data and each kind of entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class IndexTest extends StandInTest {

    private Activity home() throws Exception {
        Activity index = start(login("13800000001"));
        waitFor(() -> texts(index).contains("长白山人参礼盒"));
        return index;
    }

    /** Taps the row or button that shows the text, as a finger would, and returns what it started. */
    public static Intent tapped(Activity activity, String text) {
        // An interrupted wait becomes an AssertionError, so callers need not declare
        // InterruptedException.
        tap(activity, text);
        Intent[] next = new Intent[1];
        try {
            waitFor(() -> (next[0] = nextStarted()) != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return next[0];
    }

    /**
     * Only valid for intents to SingleFragmentActivity, whose Option is stored under "extra".
     */
    private static Object fragmentOf(Intent intent) {
        return ((SingleFragmentActivity.Option) intent.getSerializableExtra("extra")).getFragmentClass();
    }

    @Test
    public void homeShowsStandInDataAndGoodsOpensItsDetail() throws Exception {
        Activity index = home();
        assertTrue(texts(index).toString(), texts(index).containsAll(Arrays.asList("找月嫂", "张阿姨", "赵阿姨", "特色珍品", "长白山人参礼盒")));
        Intent goods = tapped(index, "长白山人参礼盒");
        assertEquals(ShopDetailActivity.class.getName(), goods.getComponent().getClassName());
    }

    @Test
    public void eachKindOfEntryOpensItsScreen() throws Exception {
        Activity index = home();
        // The banner's first child is its ViewPager. Neighbouring pages are also children, so only
        // the page whose left edge equals the scroll position, the one in view, is clicked.
        ViewPager pager = (ViewPager) ((ViewGroup) index.findViewById(R.id.convenientBanner)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        // The ad opens a web page whose URL carries new_user.html with platform=1.
        Activity ad = start(nextStarted());
        assertEquals(WebActivity.class, ad.getClass());
        String adUrl = shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(adUrl, adUrl.contains("/h5/new_user.html?platform=1"));

        // The nurse entry opens a web page whose URL carries the nurse id 201 and the user, token
        // and city parameters.
        Activity nurse = start(tapped(index, "张阿姨"));
        String nurseUrl = shadowOf((WebView) nurse.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(nurseUrl, nurseUrl.contains("html/ysdetails.html?yuesao_id=201&") && nurseUrl.contains("user_id=")
                && nurseUrl.contains("token=") && nurseUrl.contains("citycode="));

        assertEquals(YueSaoListActivity.class.getName(), tapped(index, "找月嫂").getComponent().getClassName());
        assertEquals(YuYingListFragment.class, fragmentOf(tapped(index, "育婴师")));
        assertEquals(ExpertFragment.class, fragmentOf(tapped(index, "找专家")));
        assertEquals(NurseFragment.class, fragmentOf(tapped(index, "找护士")));
        assertEquals(MenuMoreFragment.class, fragmentOf(tapped(index, "更多")));
        assertEquals(ShopListActivity.class.getName(), tapped(index, "特色珍品").getComponent().getClassName());
        // The view with id ts opens a post's details screen.
        index.findViewById(R.id.ts).performClick();
        assertEquals(PostDetailsFragment.class, fragmentOf(nextStarted()));
    }

    /** The first nurse group's 更多 lists that group's level only. */
    @Test
    public void firstNurseGroupsMoreListsItsLevelOnly() throws Exception {
        Activity index = home();
        // Finds the view that shows the first group's title; its parent row holds that group's 更多.
        View title = find(index.getWindow().getDecorView(), index.getString(R.string.index_title_1));
        ((View) title.getParent()).findViewById(R.id.tvMore).performClick();
        Activity list = followNext();
        waitFor(() -> !names(list).isEmpty());
        // The list holds 赵阿姨 alone, although the home tab also shows 张阿姨.
        assertEquals(Arrays.asList("赵阿姨"), names(list));
    }

    @Test
    public void menuPageSendsNameAndPhoneOnlyWithARightPhone() throws Exception {
        login("13800000001");
        Activity expert = start(SingleFragmentActivity.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option("找专家", ExpertFragment.class)));
        ((EditText) expert.findViewById(R.id.etName)).setText("王女士");
        ((EditText) expert.findViewById(R.id.etPhone)).setText("12345");
        expert.findViewById(R.id.btnSub).performClick();
        waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(expert.isFinishing());
        ((EditText) expert.findViewById(R.id.etPhone)).setText("13800000009");
        expert.findViewById(R.id.btnSub).performClick();
        waitFor(() -> expert.isFinishing() && "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(expert.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** A menu page made again (e.g. on rotation) keeps its title. */
    @Test
    public void menuPageMadeAgainKeepsItsTitle() throws Exception {
        login("13800000001");
        // recreate destroys and rebuilds the activity as a rotation would, and the title must
        // survive the rebuild.
        Activity expert = Robolectric.buildActivity(SingleFragmentActivity.class, SingleFragmentActivity.createIntent(
                RuntimeEnvironment.getApplication(), new SingleFragmentActivity.Option("找专家", ExpertFragment.class)))
                .setup().recreate().get();
        waitFor(() -> texts(expert).contains("找专家"));
        assertTrue(texts(expert).contains("找专家"));
    }
}
