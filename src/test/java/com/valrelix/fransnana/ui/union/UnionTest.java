/*
 * One Robolectric test opens the topics tab, refreshes it, and follows a topic to its image
 * viewer. The h2000dp qualifier makes the screen 2000dp tall, so more rows are laid out where
 * texts can read them.
 */
package com.valrelix.fransnana.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.index.IndexTest;
import com.valrelix.fransnana.ui.pub.ImageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.StandInTest;

/** Job (issue 14): the topics tab lists the stand-in's topics; one opens with its text and images. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UnionTest extends StandInTest {

    @Test
    public void topicsTabListsTopicsAndOneOpensWithItsImages() throws Exception {
        Activity index = start(login("13800000001"));
        IndexTest.tap(index, "交流");
        waitFor(() -> texts(index).contains("月子餐怎么吃"));
        assertTrue(texts(index).contains("新生儿黄疸怎么办"));
        assertFalse(texts(index).contains("暂无内容"));
        // The user pulls to refresh: each topic shows once.
        UnionListFragment topics = fragment(index, UnionListFragment.class);
        // Setting the spinner and calling refresh stands in for the pull gesture; the refresh is
        // done once the spinner turns off.
        topics.getSwipeRefreshLayout().setRefreshing(true);
        topics.getPresenter().refresh();
        waitFor(() -> !topics.getSwipeRefreshLayout().isRefreshing());
        // A count of exactly one shows the refresh replaced the rows and did not append a second
        // copy.
        assertEquals(1, texts(index).stream().filter("新生儿黄疸怎么办"::equals).count());

        // tapped returns the intent the tap started, and start opens it.
        Activity post = start(IndexTest.tapped(index, "新生儿黄疸怎么办"));
        waitFor(() -> texts(post).contains("张阿姨"));
        assertTrue(texts(post).contains("新生儿黄疸多数是生理性的，注意观察和按时喂养。"));
        assertFalse(texts(post).contains("暂无数据"));
        LinearLayout images = post.findViewById(R.id.llShow);
        // This topic has one image, and clicking it opens ImageDetailActivity at 1/1.
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).performClick();
        Activity viewer = start(nextStarted());
        assertEquals(ImageDetailActivity.class, viewer.getClass());
        assertTrue(texts(viewer).contains("1/1"));
    }
}
