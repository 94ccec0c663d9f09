/*
 * Opens the articles list from the home screen and checks which topics it shows and which fragment
 * a tapped topic opens. The h2000dp qualifier gives a screen 2000dp tall, so home's entry and the
 * list's rows are laid out and can be found without scrolling.
 */
package com.valrelix.fransnana.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.ui.index.IndexTest;
import com.valrelix.fransnana.ui.union.PostDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.StandInTest;

/** Job: home's 行业交流 opens the articles list, the stand-in's recommended topics; one opens as a topic. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ArticleListTest extends StandInTest {

    @Test
    public void homeOpensTheRecommendedArticlesAndOneOpens() throws Exception {
        Activity index = start(login("13800000001"));
        waitFor(() -> texts(index).contains("行业交流"));
        // IndexTest.tapped returns the intent a tap started; start launches it here as the
        // articles screen.
        Activity articles = start(IndexTest.tapped(index, "行业交流"));
        fragment(articles, ArticleListFragment.class);
        waitFor(() -> texts(articles).contains("月子餐怎么吃"));
        assertTrue(texts(articles).contains("新生儿黄疸怎么办"));
        assertFalse(texts(articles).contains("宝宝辅食时间表")); // not recommended

        // The topic screen is never launched; only the Option in its intent is read to see which
        // fragment would host it.
        SingleFragmentActivity.Option topic = (SingleFragmentActivity.Option) IndexTest.tapped(articles, "月子餐怎么吃")
                .getSerializableExtra("extra");
        assertEquals(PostDetailsFragment.class, topic.getFragmentClass());
    }
}
