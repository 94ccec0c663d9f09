/*
 * Robolectric tests cover the category list and search, the goods detail, its spec chooser (a
 * dialog fragment tagged addCard), the cart, favourites, sharing and state across recreation. Most
 * tests open a detail through Navigator and wait for the goods name before touching views. The
 * chooser's views are reached through card, which waits until the fragment and its dialog both
 * exist. Two tests take the sku list from the chooser's arguments and remove a sku, so that a spec
 * combination has no sku.
 */
package com.valrelix.fransnana.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garravio.base.ui.pub.ShareFragment;
import com.garravio.base.ui.widgets.NumberLayout;
import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.pub.ImageDetailActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.StandInTest;
import unnamed.GoodDetailResponse;
import unnamed.Navigator;

/** Issue 8: the goods list and search, the goods detail with the spec chooser, cart and favourite. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends StandInTest {
    /**
     * The application that every Navigator call starts from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsACategoryAndSearchesByHotWordAndKeyword() throws Exception {
        Navigator.INSTANCE.openCategoryById(app, 1L);
        Activity list = followNext();
        // Category 1 holds the diapers and the formula but not 哺乳文胸.
        waitFor(() -> texts(list).contains("超薄纸尿裤"));
        assertTrue(texts(list).contains("婴儿配方奶粉"));
        assertFalse(texts(list).contains("哺乳文胸"));

        list.findViewById(R.id.llSearchButton).performClick();
        Activity search = followNext();
        // The hot words have loaded once 月嫂 shows; only then can 纸尿裤 be tapped.
        waitFor(() -> texts(search).contains("月嫂"));
        tap(search, "纸尿裤");
        // Both conditions are needed because the list is replaced only when the new results
        // arrive.
        waitFor(() -> texts(search).contains("超薄纸尿裤") && !texts(search).contains("婴儿配方奶粉"));
        assertTrue(texts(search).contains("超薄纸尿裤"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("没有这种货");
        waitFor(() -> texts(search).contains("暂无相关商品"));
        assertFalse(texts(search).contains("超薄纸尿裤"));
    }

    @Test
    public void detailAddsTheChosenSkuToTheCartAndFlipsTheHeart() throws Exception {
        login("13800000001");
        Activity detail = openDetail(102L, "超薄纸尿裤");
        // The message prints every screen text if the assertion fails.
        assertTrue(texts(detail).toString(), texts(detail).contains("￥89.9"));
        TextView heart = detail.findViewById(R.id.tvCollect);
        // Goods 102 starts out as a favourite for this account, and each click flips it only after
        // the server answers.
        assertEquals("已收藏", heart.getText().toString());
        detail.findViewById(R.id.llCollect).performClick();
        waitFor(() -> "收藏".contentEquals(heart.getText()));
        assertEquals("收藏", heart.getText().toString());
        detail.findViewById(R.id.llCollect).performClick();
        waitFor(() -> "已收藏".contentEquals(heart.getText()));
        assertEquals("已收藏", heart.getText().toString());

        detail.findViewById(R.id.tvAddOrder).performClick();
        View card = card(detail);
        tap(card, "M");
        // Chooses M and raises the count from 1 to 2.
        tap(card, "＋");
        // The toast count is taken before submitting, so the wait sees exactly the new toast
        // without checking its text.
        int toasts = ShadowToast.shownToastCount();
        card.findViewById(R.id.btnSub).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts); // the added sign
        Navigator.INSTANCE.openPage(app, "采购单", null);
        Activity cart = followNext();
        waitFor(() -> texts(cart).contains("M 单包"));
        View row = find(cart.getWindow().getDecorView(), "M 单包");
        // Climbs from the matched text up to the cart row that holds nlGoods, so the title and
        // count are read from the same row.
        while (row.findViewById(R.id.nlGoods) == null) {
            row = (View) row.getParent();
        }
        assertEquals("超薄纸尿裤", ((TextView) row.findViewById(R.id.tvGoodsTitle)).getText().toString());
        assertEquals(2, ((NumberLayout) row.findViewById(R.id.nlGoods)).getCurrentNum());
    }

    @Test
    public void detailCountsTheCommentsAndOpensTheCommentListAndItsImage() throws Exception {
        Activity detail = openDetail(101L, "婴儿配方奶粉");
        // Scrolling to the last item makes the list bind the footer with the comment count; idling
        // lets it lay out.
        RecyclerView list = detail.findViewById(android.R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("查看全部2条评价"));
        tap(detail.getWindow().getDecorView(), "查看全部2条评价");
        Activity comments = followNext();
        waitFor(() -> texts(comments).contains("物流快"));
        assertTrue(texts(comments).contains("宝宝很爱喝"));

        ((android.view.ViewGroup) comments.findViewById(R.id.glComment)).getChildAt(0).performClick();
        Activity image = followNext();
        assertEquals(ImageDetailActivity.class, image.getClass());
        assertTrue(image.getIntent().getStringArrayExtra("images")[0].endsWith("/img/comment1.png"));
    }

    @Test
    public void buyNowOpensTheConfirmedOrderOfTheChosenSku() throws Exception {
        login("13800000001");
        Activity detail = openDetail(102L, "超薄纸尿裤");
        detail.findViewById(R.id.tvBuy).performClick();
        View card = card(detail);
        tap(card, "箱装");
        card.findViewById(R.id.btnSub).performClick();
        Activity confirm = followNext();
        waitFor(() -> texts(confirm).contains("商品金额(1件)"));
        // 箱装 costs 329, and the confirmed order shows one item at ￥329.00.
        assertEquals("￥329.00", ((TextView) confirm.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void specChoicePicksTheSkuAndTheNumberKeepsItsMinimum() throws Exception {
        login("13800000001");
        Activity detail = openDetail(102L, "超薄纸尿裤");
        detail.findViewById(R.id.tvAddOrder).performClick();
        View card = card(detail);
        TextView price = card.findViewById(R.id.tvPrice);
        TextView button = card.findViewById(R.id.btnSub);
        // The default sku costs 89.9 with 100 left.
        assertEquals("￥89.9", price.getText().toString());
        assertTrue(texts(card).contains("剩余100件"));

        tap(card, "箱装");
        // 箱装 switches to 329 with 10 left.
        assertEquals("￥329", price.getText().toString());
        assertTrue(texts(card).contains("剩余10件"));
        tap(card, "M");
        // M together with 箱装 has no stock, so the button says 库存不足; M with 单包 restores 确定 with 80
        // left.
        assertEquals("库存不足", button.getText().toString());
        tap(card, "单包");
        assertEquals("确定", button.getText().toString());
        assertTrue(texts(card).contains("剩余80件"));

        tap(card, "－");
        // Minus at a count of 1 only shows the toast, and the count stays at 1.
        assertEquals("最少要买1件哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(card).contains("1"));
        tap(card, "＋");
        tap(card, "＋");
        // Two pluses take the count to 3, and 3 × 89.9 gives 269.7.
        assertEquals("￥269.7", price.getText().toString());
    }

    /** The share dialog over the detail: WeChat, not installed here, says so; QQ keeps the dialog; back closes only it. */
    @Test
    public void shareDialogAnswersForWeChatAndQqAndBackClosesOnlyIt() throws Exception {
        Activity detail = openDetail(102L, "超薄纸尿裤");
        detail.findViewById(R.id.tvShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog belongs to the ShareFragment found on the detail.
        Dialog share = fragment(detail, ShareFragment.class).getDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.llWX).performClick();
        waitFor(() -> "设备未安装微信".equals(ShadowToast.getTextOfLatestToast())); // after the cover picture came
        share.findViewById(R.id.llQQ).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isShowing());
        // QQ starts no activity, and the dialog stays open.
        assertEquals(null, nextStarted());

        // Back on the dialog dismisses only the dialog; the detail activity keeps running.
        share.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theBackIconClosesTheDetail() throws Exception {
        Activity detail = openDetail(102L, "超薄纸尿裤");
        detail.findViewById(R.id.ivBack).performClick();
        assertTrue(detail.isFinishing());
    }

    /** Made again (as after a rotation), the detail's favourite goes through the goods page that shows. */
    @Test
    public void aRecreatedDetailStillFlipsTheHeart() throws Exception {
        ActivityController<ShopDetailActivity> controller = detailOf102();
        // recreate gives a new activity instance, and the favourite toggle must work on that new
        // instance.
        Activity detail = controller.recreate().get();
        TextView heart = detail.findViewById(R.id.tvCollect);
        waitFor(() -> "已收藏".contentEquals(heart.getText()));
        detail.findViewById(R.id.llCollect).performClick();
        waitFor(() -> "收藏".contentEquals(heart.getText()));
        assertEquals("收藏", heart.getText().toString());
    }

    /** The spec chooser's goods go into the saved state when the app goes to the background. */
    @Test
    public void theSpecChooserKeepsItsStateInTheBackground() throws Exception {
        ActivityController<ShopDetailActivity> controller = detailOf102();
        controller.get().findViewById(R.id.tvAddOrder).performClick();
        card(controller.get());
        // Nothing is asserted here; the test opens the chooser and leaves the checking to
        // saveInBackground.
        saveInBackground(controller);
    }

    /** The detail of goods 102 (超薄纸尿裤) for a logged-in shop member, as a controller that can make it again. */
    private ActivityController<ShopDetailActivity> detailOf102() throws Exception {
        login("13800000001");
        Navigator.INSTANCE.openGoodsDetail(app, 102L);
        // Building with Robolectric.buildActivity from the started intent gives a controller that
        // the tests can recreate or save; setup runs the activity through create, start and
        // resume.
        ActivityController<ShopDetailActivity> controller = Robolectric.buildActivity(ShopDetailActivity.class, nextStarted()).setup();
        waitFor(() -> texts(controller.get()).contains("超薄纸尿裤"));
        return controller;
    }

    @Test
    public void aChoiceThatNoSkuHasTurnsTheButtonOff() throws Exception {
        // With sku 1024 gone, 箱装 plus M has no sku.
        View card = cardWithoutSku(1024L);
        tap(card, "箱装");
        tap(card, "M");
        TextView button = card.findViewById(R.id.btnSub);
        assertEquals("库存不足", button.getText().toString());
        // The button set to 库存不足 is clicked anyway, and the looper is idled so any posted work
        // runs.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNumberChangesAfterAChoiceThatNoSkuHas() throws Exception {
        View card = cardWithoutSku(1024L);
        tap(card, "箱装");
        tap(card, "M");
        tap(card, "＋");
        // Even with no sku for the choice, plus still moves the count from 1 to 2.
        assertEquals(2, ((NumberLayout) card.findViewById(R.id.tvBuyNum)).getCurrentNum());
    }

    /** The spec chooser of goods 102 whose sku list lacks the given sku (a combination that no sku has). */
    private View cardWithoutSku(long skuId) throws Exception {
        login("13800000001");
        Activity detail = openDetail(102L, "超薄纸尿裤");
        detail.findViewById(R.id.tvAddOrder).performClick();
        View card = card(detail);
        GoodDetailResponse details = (GoodDetailResponse) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("addCard").getArguments().getSerializable("goodsDetails");
        // removeIf drops the sku with the given id from the list held in the chooser's arguments;
        // if no sku has that id, the list is left unchanged.
        details.getSkuList().removeIf(sku -> sku.getSkuId() == skuId);
        return card;
    }

    /** Opens the goods detail and waits for its name. */
    private Activity openDetail(long goodsId, String name) throws Exception {
        Navigator.INSTANCE.openGoodsDetail(app, goodsId);
        Activity detail = followNext();
        waitFor(() -> texts(detail).contains(name));
        return detail;
    }

    private static View card(Activity detail) throws InterruptedException {
        DialogFragment[] card = new DialogFragment[1];
        // Waits for both the fragment and its dialog, because the dialog can be missing just after
        // the fragment is found.
        waitFor(() -> (card[0] = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("addCard")) != null && card[0].getDialog() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser's views are found under the decor view of the dialog's window.
        return card[0].getDialog().getWindow().getDecorView();
    }
}
