/*
 * Checks my orders against the member's seed orders. openOrders logs in, opens the list from the
 * owner tab and waits until all six tabs show their seed marker. The list is a ViewPager whose
 * adapter keeps one fragment per tab, keyed by the tab index as a string. pageView and collect
 * read the visible texts of one tab, so a tab can be checked while it is off screen. Actions are
 * done by tapping a text, confirming the AlertDialog and waiting for the order to appear under
 * another tab. The comment tests answer the photo picker by hand with a small JPEG written to the
 * cache.
 */
package com.valrelix.fransnana.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.support.v7.widget.GridLayout;
import android.widget.TextView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.comment.AddCommentFragment;
import com.valrelix.fransnana.ui.comment.CommentFinishFragment;
import com.valrelix.fransnana.ui.pay.OrderPayFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.StandInTest;
import unnamed.AccountManager;
import unnamed.ApiRepository;
import unnamed.GoodCartListResponse;
import unnamed.GoodDetailResponse;
import unnamed.Navigator;
import unnamed.PageParams;

/**
 * Jobs of my orders against the stand-in's seed orders of member 13800000001 (501 unpaid, 502 paid, 503
 * delivered, 504 done and commented, 505 cancelled): lists by state, cancel and confirm receipt, details,
 * a comment with a photo; the state rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends StandInTest {
    /**
     * The tab titles in pager order. Index i is both the adapter key and the tab that page(orders,
     * i) reads.
     */
    private static final String[] TABS = {"全部", "待付款", "待发货", "待收货", "已完成", "已取消"};

    /** The owner tab's route to my orders, once each tab shows its seed orders. */
    private Activity openOrders() throws Exception {
        Activity index = start(login("13800000001"));
        Activity orders = openFromOwnerTab(index, "母婴产品订单");
        // One text per tab proves that its list has loaded: the first entry for 全部, and each
        // state's label for the other tabs.
        String[] seed = {"示例母婴商城", "未付款", "待发货", "待收货", "交易成功", "已取消"};
        waitFor(() -> IntStream.range(0, TABS.length).allMatch(tab -> page(orders, tab).contains(seed[tab])));
        return orders;
    }

    /**
     * getFragments() uses String keys, from "0" for 全部 to "5" for 已取消. getView() is null until
     * that fragment's view exists, and collect treats null as no texts.
     */
    private static View pageView(Activity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.vpOrder);
        return ((MineOrderFragment.OrderPagerAdapter) pager.getAdapter()).getFragments().get(String.valueOf(tab)).getView();
    }

    /** The texts one tab's list shows. */
    private static List<String> page(Activity orders, int tab) {
        List<String> texts = new ArrayList<>();
        collect(pageView(orders, tab), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with all its children, so texts on collapsed rows
        // never count.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Collects non-empty TextView texts depth first, in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Clicks the positive button of the AlertDialog that shows the given question.
     */
    private static void confirmDialog(String question) throws InterruptedException {
        ((AlertDialog) dialog(question)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String toast() {
        // Runs pending main-looper work first, so a toast posted by a reply is the one that gets
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String fragmentOf(Intent intent) {
        return ((SingleFragmentActivity.Option) intent.getSerializableExtra("extra")).getFragmentClass().getName();
    }

    @Test
    public void listsTheOrdersByStateUnderTheirTabs() throws Exception {
        Activity orders = openOrders();
        assertTrue(texts(orders).containsAll(Arrays.asList(TABS)));
        assertTrue(page(orders, 1).toString(), page(orders, 1).containsAll(Arrays.asList("未付款", "婴儿配方奶粉", "取消订单", "立即付款")));
        assertFalse(page(orders, 1).contains("哺乳文胸"));
        assertTrue(page(orders, 2).toString(), page(orders, 2).containsAll(Arrays.asList("待发货", "超薄纸尿裤", "X2")));
        assertTrue(page(orders, 3).toString(), page(orders, 3).containsAll(Arrays.asList("待收货", "哺乳文胸", "确认收货")));
        assertTrue(page(orders, 4).toString(), page(orders, 4).contains("交易成功"));
        assertTrue(page(orders, 5).toString(), page(orders, 5).contains("已取消"));
    }

    /** An empty reply shows the list's own empty page (the ordinary user 13900000002 has no orders). */
    @Test
    public void eachTabOfAUserWithoutOrdersShowsItsOwnEmptyPage() throws Exception {
        // Logs in the member 13900000002 through the login screen, then waits for isLoggedIn
        // before opening the home page.
        typeCode(openLogin(), "13900000002", true);
        waitFor(() -> AccountManager.INSTANCE.isLoggedIn());
        Navigator.INSTANCE.openPage(RuntimeEnvironment.getApplication());
        Activity orders = openFromOwnerTab(followNext(), "母婴产品订单");
        waitFor(() -> IntStream.range(0, TABS.length).allMatch(tab -> page(orders, tab).contains("您还没有相关订单")));
        for (int tab = 0; tab < TABS.length; tab++) {
            // Each tab must show exactly the one empty text and nothing else; the tab title names
            // the tab if the assertion fails.
            assertEquals(TABS[tab], Arrays.asList("您还没有相关订单"), page(orders, tab));
        }
    }

    @Test
    public void cancelsAndConfirmsReceiptFromListItemsAndItsButtonsOpenPayAndComment() throws Exception {
        Activity orders = openOrders();
        // 立即付款 on order 501 starts OrderPayFragment.
        tap(pageView(orders, 1), "立即付款");
        assertEquals(OrderPayFragment.class.getName(), fragmentOf(nextStarted()));

        // Cancelling 501 moves it to the 已取消 tab; the toast is read only after that move has been
        // awaited.
        tap(pageView(orders, 1), "取消订单");
        confirmDialog("确定取消该订单吗？");
        waitFor(() -> page(orders, 5).contains("婴儿配方奶粉"));
        assertEquals("取消成功", toast());
        assertTrue(page(orders, 5).contains("婴儿配方奶粉"));

        // Confirming receipt of 503 moves it to 已完成 with a 评价 button, unlike 504, which is already
        // commented.
        tap(pageView(orders, 3), "确认收货");
        confirmDialog("确认已收到商品？");
        waitFor(() -> page(orders, 4).contains("哺乳文胸"));
        assertEquals("交易成功", toast());
        assertTrue(page(orders, 4).toString(), page(orders, 4).contains("评价"));
        tap(pageView(orders, 4), "评价");
        assertEquals(AddCommentFragment.class.getName(), fragmentOf(nextStarted()));
    }

    @Test
    public void detailsShowGoodsAddressAmountsAndCountdownAndTheOrderIsCancelledThere() throws Exception {
        Activity orders = openOrders();
        tap(pageView(orders, 1), "婴儿配方奶粉");
        Activity details = followNext();
        waitFor(() -> texts(details).contains("未付款"));
        List<String> shown = texts(details);
        // The shown 208 equals the 198 plus the 10, and the order number ends in the seed id 501.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("企业主  13800000001", "广东省广州市天河区天河路100号",
                "婴儿配方奶粉", "X1", "￥208", "￥10", "￥198", "订单号：2026121000501", "取消订单", "立即付款")));
        TextView timer = details.findViewById(R.id.tvTimer);
        // For this seed order the timer line is visible and starts with 剩余：22小时.
        assertTrue(timer.getText().toString(), timer.isShown() && timer.getText().toString().startsWith("剩余：22小时"));

        // Cancelling from the details hides the timer and the cancel button, and it also refreshes
        // the list's 已取消 tab.
        tap(details, "取消订单");
        confirmDialog("确定取消该订单吗？");
        waitFor(() -> texts(details).contains("已取消"));
        assertTrue(texts(details).contains("已取消"));
        assertFalse(timer.isShown());
        assertFalse(details.findViewById(R.id.tvCancel).isShown());
        waitFor(() -> page(orders, 5).contains("婴儿配方奶粉"));
        assertTrue(page(orders, 5).contains("婴儿配方奶粉"));
    }

    /** Which actions an order offers follows its state, in the list and in the details. */
    @Test
    public void actionsFollowTheOrderState() throws Exception {
        Activity orders = openOrders();
        // A paid order that is not yet shipped offers no cancel, receipt or comment; cancelled
        // orders offer neither cancel nor pay.
        assertFalse(page(orders, 2).contains("取消订单") || page(orders, 2).contains("确认收货") || page(orders, 2).contains("评价"));
        assertFalse(page(orders, 4).contains("评价")); // 504 is done and already commented
        assertFalse(page(orders, 5).contains("取消订单") || page(orders, 5).contains("立即付款"));

        Navigator.INSTANCE.openOrderDetail(orders, 503);
        Activity details = followNext();
        waitFor(() -> texts(details).contains("待收货"));
        assertTrue(details.findViewById(R.id.tvReceiver).isShown());
        assertFalse(details.findViewById(R.id.tvCancel).isShown() || details.findViewById(R.id.tvPay).isShown());
        assertFalse(details.findViewById(R.id.tvTimer).isShown());
        // A second details screen of 503 is opened before the receipt, so it still shows 待收货 after
        // the first screen has moved on.
        Navigator.INSTANCE.openOrderDetail(orders, 503);
        Activity stale = followNext(); // a second screen of the order, still showing it delivered
        waitFor(() -> texts(stale).contains("待收货"));
        tap(details, "确认收货");
        confirmDialog("确认已收到商品？");
        waitFor(() -> texts(details).contains("交易成功"));
        assertTrue(details.findViewById(R.id.tvComment).isShown());
        assertFalse(details.findViewById(R.id.tvReceiver).isShown());

        // the stand-in refuses what the state no longer allows, and the app shows its message
        tap(stale, "确认收货");
        confirmDialog("确认已收到商品？");
        // The refusal comes back as a toast with the server's message.
        waitFor(() -> "该订单不能确认收货".equals(toast()));
        assertEquals("该订单不能确认收货", toast());
    }

    @Test
    public void aDeliveredOrderTakesACommentWithAPhoto() throws Exception {
        Activity orders = openOrders();
        tap(pageView(orders, 3), "确认收货");
        confirmDialog("确认已收到商品？");
        waitFor(() -> page(orders, 4).contains("评价"));
        tap(pageView(orders, 4), "评价");
        Activity comment = start(nextStarted());
        waitFor(() -> texts(comment).contains("添加图片"));

        // Submit checks in order: a rating first, then the content. Each refusal is a toast, and
        // nothing is sent.
        tap(comment, "提交");
        assertEquals("您还有商品没有评分哦", toast());
        ((RatingBar) comment.findViewById(R.id.rbZH)).setRating(4);
        tap(comment, "提交");
        waitFor(() -> "请填写评价内容".equals(toast()));
        assertEquals("请填写评价内容", toast());

        ((TextView) comment.findViewById(R.id.etComment)).setText("质量很好");
        // The picker's rights are granted before 添加图片 is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(comment, "添加图片");
        Intent picker = nextStarted();
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        // A real 16×16 JPEG is written to the cache, so the upload has a readable image file.
        File photo = new File(comment.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's reply is given by hand: RESULT_OK with the file path under SELECTED_PHOTOS.
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        tap(comment, "提交");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(CommentFinishFragment.class.getName(), fragmentOf(next[0]));

        List<GoodDetailResponse.GoodComment> stored = new ArrayList<>();
        // Reads page 1, 15 per page, of the comments for id 103; the first item is taken as the
        // new comment.
        ApiRepository.INSTANCE.fetchPageById(new PageParams(1, 15), 103).subscribe(page -> stored.addAll(page.getData()));
        waitFor(() -> !stored.isEmpty());
        GoodDetailResponse.GoodComment added = stored.get(0);
        assertEquals("质量很好", added.getContent());
        assertEquals(1, added.getImage().size());
        // The uploaded image lies under the user base URL with api/ replaced by upload/.
        assertTrue(added.getImage().get(0), added.getImage().get(0).startsWith(server.userBaseUrl().replace("api/", "upload/")));
    }

    @Test
    public void photosArePickedForAGoodsWithALargeId() throws Exception {
        // An order goods id as large as 70001 must still let a photo be picked and shown in the
        // grid.
        Activity comment = openCommentOf(70001L);
        pickPhoto(comment, "photo.jpg");
        GridLayout grid = comment.findViewById(R.id.glComment);
        assertTrue(grid.isShown());
        assertEquals(2, grid.getChildCount()); // the photo and the add tile
    }

    /** The comment screen of one goods of the given order line, with the picker's rights granted. */
    private static Activity openCommentOf(long orderGoodsId) throws Exception {
        // Only order_goods_id and goods_name are set on the item, and the screen is opened for
        // order 503.
        GoodCartListResponse.CartItem goods = new com.google.gson.Gson().fromJson(
                "{\"order_goods_id\": " + orderGoodsId + ", \"goods_name\": \"哺乳文胸\"}", GoodCartListResponse.CartItem.class);
        Navigator.INSTANCE.openComment(RuntimeEnvironment.getApplication(), 503L, Arrays.asList(goods));
        Activity comment = followNext();
        waitFor(() -> texts(comment).contains("添加图片"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return comment;
    }

    /** Taps the goods' add tile (or 添加图片) and answers the picker with one new photo. */
    private static void pickPhoto(Activity comment, String name) throws Exception {
        ViewGroup grid = comment.findViewById(R.id.glComment);
        // The first photo is added through 添加图片 while the empty-photo view shows. Later photos are
        // added through the grid's last child, the add tile.
        if (comment.findViewById(R.id.llEmptyPhoto).isShown()) {
            tap(comment, "添加图片");
        } else {
            grid.getChildAt(grid.getChildCount() - 1).performClick();
        }
        Intent picker = nextStarted();
        File photo = new File(comment.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // Lets the screen draw the new photo before the caller checks the grid.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
