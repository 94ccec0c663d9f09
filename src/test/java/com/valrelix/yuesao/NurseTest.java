/*
 * Robolectric tests of the nurse module, each driving real screens. Navigator opens list pages by
 * their home menu labels, and followNext picks up the activity each step started. The @Before
 * method runs before every test: it waits for the config to arrive, then clears the city, so every
 * list asserted below is the whole set of nurses and not one city's share. Lists are checked
 * through the names shown, through fragment state (getList, getEmptyView, canLoadMore), and by
 * feeding parsed JSON replies straight into presenters and fragments to cover pages the backend
 * never returns. Toasts and started intents are checked after running the main looper with idle.
 */
package com.valrelix.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import com.garravio.base.ui.pub.SelectDateFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.ui.owner.CollectAllFragment;
import com.valrelix.yuesao.pub.RecordFinishFragment;
import com.valrelix.yuesao.video.VideoPlayerActivity;

import java.util.Arrays;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.StandInTest;
import io.reactivex.disposables.CompositeDisposable;

import unnamed.ApiRepository;
import unnamed.CityConfigManager;
import unnamed.ConfigRepositoryProvider;
import unnamed.Navigator;
import unnamed.PageParams;
import unnamed.PrefsStore;
import unnamed.ReplyListResponse;
import unnamed.YuesaoListResponse;
import unnamed.YuesaoOnworkConfigResponse;

/** Jobs of the nurse module: list with sorting and filter, level lists, search, favourites, booking, video. */
@RunWith(RobolectricTestRunner.class)
public class NurseTest extends StandInTest {

    /**
     * The config has come (its city list picks the first city, as any screen that fetches it would),
     * then no city is chosen: the lists are not narrowed by city.
     */
    @org.junit.Before
    public void noCity() throws Exception {
        // Asking for the repository starts the config fetch; the CompositeDisposable only holds
        // its subscription.
        ConfigRepositoryProvider.instance.getRepository(new CompositeDisposable());
        // The flag is set once the city list has been stored, and clearing the city before that
        // point would be undone when the config picks its first city.
        waitFor(() -> PrefsStore.INSTANCE.getBoolean("ConfigCityListKey"));
        // -1 is the id used here to mean that no city is selected.
        CityConfigManager.INSTANCE.selectCityById(-1);
    }

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home menu entry 找月嫂 opens the list through Navigator. */
    private Activity nurseList() throws Exception {
        // The test's list is the same page the home menu opens for this label.
        Navigator.INSTANCE.openPage(ctx(), "找月嫂");
        Activity list = followNext();
        // Four nurses is the full unfiltered list, so the wait also confirms that no city narrowed
        // it.
        waitFor(() -> names(list).size() == 4);
        return list;
    }

    /** The list's search menu item opens the search screen. */
    private Activity nurseSearch() throws Exception {
        // Opening the search screen from the list means the search starts with the list's state,
        // as it would for a user.
        shadowOf(nurseList()).clickMenuItem(R.id.menu_search);
        return followNext();
    }

    @Test
    public void filterPanelNarrowsTheNurseList() throws Exception {
        Activity list = nurseList();
        assertEquals(Arrays.asList("张阿姨", "刘阿姨", "孙阿姨", "赵阿姨"), names(list));
        // The banner shows above the list while no filter is applied.
        assertEquals(View.VISIBLE, list.findViewById(R.id.flBanner).getVisibility());
        filter(list, "金牌月嫂");
        waitFor(() -> names(list).size() == 1);
        assertEquals(Arrays.asList("张阿姨"), names(list));
        // The title combines the service day with the page name: "26天住家月子服务" shows a 26-day stay,
        // and the service-day test below sees the same title with 42.
        assertEquals("26天住家月子服务", list.getTitle().toString());
    }

    /** Level and age code narrow together; a filter that finds no one shows the empty view, the next one the list again. A refresh replaces the rows. */
    @Test
    public void filterRulesAndEmptyViewComingAndGoing() throws Exception {
        Activity list = nurseList();
        YueSaoListFragment fragment = fragment(list, YueSaoListFragment.class);
        // Holds the first row object so the refresh can be told apart from the rows merely staying
        // put.
        Object first = fragment.getList().get(0);
        fragment.getPresenter().refresh();
        // Comparing by reference: the refresh must put new row objects in the list, even though
        // they carry the same nurses.
        waitFor(() -> fragment.getList().get(0) != first);
        assertEquals(4, fragment.getList().size());
        // Two conditions in one filter act together: only a nurse who has both this level and this
        // age band stays.
        filter(list, "一星月嫂", "45岁以上");
        waitFor(() -> names(list).equals(Arrays.asList("赵阿姨")));
        assertEquals(Arrays.asList("赵阿姨"), names(list));

        filter(list, "二星月嫂", "35岁以下");
        // No nurse has this level in this age band, so the empty view takes the list's place,
        // offering a submit-request link.
        waitFor(() -> fragment.getEmptyView().isShown());
        assertTrue(texts(list).contains("提交需求"));

        // Only the age band changes here; the level picked before is expected to stay selected,
        // and the list view shows again.
        filter(list, "35–45岁");
        waitFor(() -> names(list).equals(Arrays.asList("刘阿姨", "孙阿姨")));
        assertEquals(Arrays.asList("刘阿姨", "孙阿姨"), names(list));
        assertTrue(fragment.getListView().isShown());
    }

    /** A start date keeps out whoever is booked within the stay's 26 days: 张阿姨, booked from day 20 on. */
    @Test
    public void startDateKeepsOutNursesBookedWithinTheStay() throws Exception {
        Activity list = nurseList();
        YueSaoListFragment fragment = fragment(list, YueSaoListFragment.class);
        // llSX opens the filter panel; the level label appearing shows that it has been built.
        list.findViewById(R.id.llSX).performClick();
        waitFor(() -> find(list.getWindow().getDecorView(), "金牌月嫂") != null);
        list.findViewById(R.id.llDate).performClick();
        // The date picker is a fragment added later, so the wait lasts until it exists and has
        // created its view.
        waitFor(() -> all(((FragmentActivity) list).getSupportFragmentManager().getFragments()).stream()
                .anyMatch(f -> f instanceof SelectDateFragment && f.getView() != null));
        // Submitting without changing the picker keeps its default start date.
        fragment(list, SelectDateFragment.class).getView().findViewById(R.id.tvSubmit).performClick();
        tap(list, "金牌月嫂");
        tap(list, "确定");
        // The one gold-level nurse is booked within the 26 days of the stay, so no one is left.
        waitFor(() -> fragment.getEmptyView().isShown());
        assertTrue(fragment.getEmptyView().isShown());
    }

    /** Price sorts high to low first, a second tap low to high. */
    @Test
    public void sortingByPriceTogglesTheOrder() throws Exception {
        Activity list = nurseList();
        list.findViewById(R.id.llJG).performClick();
        // The wait is on position 1, because the highest-priced nurse is already first in the
        // unsorted list and position 0 would not show the change.
        waitFor(() -> names(list).get(1).equals("孙阿姨"));
        assertEquals(Arrays.asList("张阿姨", "孙阿姨", "刘阿姨", "赵阿姨"), names(list));
        list.findViewById(R.id.llJG).performClick();
        // A second tap reverses the order, so the cheapest comes first and the list is the earlier
        // one read backwards.
        waitFor(() -> names(list).get(0).equals("赵阿姨"));
        assertEquals(Arrays.asList("赵阿姨", "刘阿姨", "孙阿姨", "张阿姨"), names(list));
    }

    /** Type 2 (我的月嫂) lists the shop's staff (home's level list: IndexTest). */
    @Test
    public void levelListByType() throws Exception {
        // The staff list belongs to a shop, so the shop account is logged in first.
        login("13800000001");
        Navigator.INSTANCE.openPage(ctx(), "我的月嫂");
        Activity mine = followNext();
        waitFor(() -> names(mine).size() == 3);
        assertEquals(Arrays.asList("张阿姨", "刘阿姨", "周老师"), names(mine));
    }

    @Test
    public void searchByNameEmptyViewAndHistory() throws Exception {
        Activity search = nurseSearch();
        ((EditText) search.findViewById(R.id.etName)).setText("刘");
        waitFor(() -> names(search).equals(Arrays.asList("刘阿姨")));
        assertEquals(Arrays.asList("刘阿姨"), names(search));
        // Tapping a result stores that name, which the search history shows when the screen is
        // opened again.
        tap(search, "刘阿姨");
        ((EditText) search.findViewById(R.id.etName)).setText("无此人");
        // A name that matches no one gives the empty view with its submit-request link.
        waitFor(() -> texts(search).contains("提交需求"));
        assertTrue(texts(search).contains("提交需求"));

        // A fresh SearchActivity shows the saved history before anything is typed.
        Activity again = start(new Intent(ctx(), SearchActivity.class));
        waitFor(() -> texts(again).contains("搜索历史"));
        assertTrue(texts(again).containsAll(Arrays.asList("搜索历史", "刘阿姨")));
    }

    @Test
    public void removingAFavouriteTakesItOffTheList() throws Exception {
        login("13800000001");
        Activity favs = favouriteNurses();
        waitFor(() -> names(favs).contains("张阿姨"));
        assertEquals(Arrays.asList("张阿姨"), names(favs));
        // The fragment drops the row right away, before the backend has answered, so the next
        // assertion needs no wait.
        tap(favs, "取消关注");
        assertTrue(fragment(favs, FavYueSaoFragment.class).getList().isEmpty());
        // left[0] holds the count from the latest reply; -1 means no reply yet, and the array lets
        // the lambda write to it.
        int[] left = {-1}; // until the stand-in has it: its list of favourite nurses, as the screen asks for it
        waitFor(() -> {
            // Each poll sends a new request for page 1 of 15, type 1, and stores its row count
            // when the reply arrives.
            ApiRepository.INSTANCE.fetchStatus(new PageParams(1, 15), 1).subscribe(page -> left[0] = page.getData().size());
            return left[0] == 0;
        });

        // Reopening only after the backend reports zero favourites makes sure the new screen
        // cannot load the old list.
        Activity reopened = favouriteNurses();
        waitFor(() -> texts(reopened).contains("您暂无关注哦！"));
        assertTrue(texts(reopened).contains("您暂无关注哦！"));
    }

    /** A later page of favourites skips an entry that has no nurse, as the first page does. */
    @Test
    public void aLaterFavouritesPageSkipsAnEntryWithoutANurse() throws Exception {
        login("13800000001");
        Activity favs = favouriteNurses();
        waitFor(() -> names(favs).contains("张阿姨"));
        FavYueSaoFragment fragment = fragment(favs, FavYueSaoFragment.class);
        // The entry carries refer_id 99 and no nurse object, so the page adds no row and the
        // earlier one stays alone.
        fragment.getPresenter().onPageLoaded(new Gson().fromJson("{\"data\":[{\"id\":9,\"refer_id\":99,\"type\":1}]}", ReplyListResponse.class));
        assertEquals(1, fragment.getList().size());
    }

    /** A later page that comes back without data leaves the level list as it was. */
    @Test
    public void aLaterLevelPageWithoutDataKeepsTheList() throws Exception {
        login("13800000001");
        Navigator.INSTANCE.openPage(ctx(), "我的月嫂");
        Activity mine = followNext();
        waitFor(() -> names(mine).size() == 3);
        // A reply with null data goes through the same presenter path as a later page, and the
        // three names stay as they were.
        fragment(mine, YueSaoLevelListFragment.class).getPresenter().onPageLoaded(new Gson().fromJson("{\"data\":null}", YuesaoListResponse.class));
        assertEquals(Arrays.asList("张阿姨", "刘阿姨", "周老师"), names(mine));
    }

    /** The filter sends the service day that its label shows: the config's first, here 42. */
    @Test
    public void filterSendsTheServiceDayThatItsLabelShows() throws Exception {
        Activity list = nurseList();
        list.findViewById(R.id.llSX).performClick();
        waitFor(() -> find(list.getWindow().getDecorView(), "金牌月嫂") != null);
        // The config handed in lists 42 before 26, so the label takes 42, not the 26 that the
        // backend's own config gives.
        fragment(list, FilterYueSaoFragment.class).onFilterResult(new Gson().fromJson(
                "{\"service_day\":[42,26],\"level_yuesao\":[{\"level_id\":1,\"title\":\"金牌月嫂\"}],\"province_yuesao\":[]}",
                YuesaoOnworkConfigResponse.class));
        // tvServiceDay holds only the number; the title below adds the page name after it.
        assertEquals("42", ((android.widget.TextView) list.findViewById(R.id.tvServiceDay)).getText().toString());
        tap(list, "确定");
        // The title starting with 42 shows that the request sent the same day that the label
        // showed.
        waitFor(() -> list.getTitle().toString().startsWith("42"));
        assertEquals("42天住家月子服务", list.getTitle().toString());
    }

    /** The booking form refuses empty fields, naming the first one; filled in, it is booked and the finish screen opens. */
    @Test
    public void bookingAConsultantChecksFieldsThenFinishes() throws Exception {
        Activity search = nurseSearch();
        // bookingForm opens the form from the search screen, with the date and every text field
        // still empty.
        Activity form = bookingForm(search);
        idle();
        // With every field empty, the toast carries the remark's hint, which shows that the remark
        // is checked first.
        form.findViewById(R.id.btnSub).performClick();
        idle();
        // Comparing with the hint makes the assertion follow the layout's wording instead of a
        // copy of it.
        assertEquals(((EditText) form.findViewById(R.id.etRemark)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etRemark)).setText("想找一位金牌月嫂");
        ((EditText) form.findViewById(R.id.etContact)).setText("王女士");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13700000000");
        // The three text fields are now filled, so the date, still unpicked, is what the check
        // stops at.
        form.findViewById(R.id.btnSub).performClick();
        idle();
        assertEquals(((android.widget.TextView) form.findViewById(R.id.tvDate)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        // A refused form starts no activity, so the start queue is still empty.
        assertEquals(null, nextStarted());

        form.findViewById(R.id.llDate).performClick();
        idle();
        // Submitting the picker with its default date fills tvDate, which is the last field
        // missing.
        fragment(form, SelectDateFragment.class).getView().findViewById(R.id.tvSubmit).performClick();
        form.findViewById(R.id.btnSub).performClick();
        Intent[] finish = new Intent[1];
        // finish[0] keeps the intent that ended the wait, because the lambda cannot assign a local
        // variable.
        waitFor(() -> (finish[0] = nextStarted()) != null);
        // The finish screen is a SingleFragmentActivity whose "extra" Option names
        // RecordFinishFragment as the fragment it hosts.
        assertEquals(RecordFinishFragment.class, ((SingleFragmentActivity.Option) finish[0].getSerializableExtra("extra")).getFragmentClass());
        // The form closes itself once the booking has gone through.
        assertTrue(form.isFinishing());
    }

    @Test
    public void videoSetsTheUrlHidesProgressWhenPreparedAndClosesOnError() throws Exception {
        Intent intent = new Intent(ctx(), VideoPlayerActivity.class).putExtra("url", "http://127.0.0.1/v.mp4");
        // setup runs the activity through create, start and resume, so the player has set its URL
        // before the assertions.
        Activity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The player's views are looked up through R2.id2.
        VideoView video = player.findViewById(R2.id2.video);
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, player.findViewById(R2.id2.progress).getVisibility());
        // Calling the captured listener by hand stands for the video becoming ready, since
        // Robolectric plays no media.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R2.id2.progress).getVisibility());
        assertFalse(player.isFinishing());
        // true from onError means the player handled the error itself; the close and the toast
        // come after the looper runs.
        assertTrue(shadowOf(video).getOnErrorListener().onError(null, 1, 0));
        idle();
        assertTrue(player.isFinishing());
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs every task queued on the main looper, so posted clicks, toasts and finish requests take
     * effect before the next assertion.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** My favourites (我的收藏) on its 月嫂 tab. */
    private Activity favouriteNurses() throws Exception {
        // The favourites screen is a CollectAllFragment inside a SingleFragmentActivity titled by
        // the Option.
        Activity favs = start(SingleFragmentActivity.Companion.createIntent(ctx(),
                new SingleFragmentActivity.Option("我的收藏", CollectAllFragment.class)));
        // The screen opens on another tab, so the 月嫂 tab is picked before any nurse rows are read.
        tap(favs, "月嫂");
        return favs;
    }
}
