/*
 * Drives the buyer's purchase path under Robolectric: the cart, the confirm-order screen and the
 * pay screen. Items go into the cart through ApiRepository, and screens open through Navigator.
 * Each test taps views and then waits for the asynchronous replies before it asserts on texts,
 * toasts and the next started intent. The private helpers build on each other: addressId reads the
 * member's address from submitItems, submitOrder uses that address to create an unpaid order, and
 * openPay opens the pay screen for that order. Every test logs in first, and the static pay result
 * of PaymentActivity is cleared after each test.
 */
package com.valrelix.fransnana.ui.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.order.OrderDetailsFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.pingplusplus.android.PaymentActivity;

import testing.StandInTest;
import unnamed.ApiRepository;
import unnamed.Navigator;
import unnamed.OrderSku;

/** Issue 9: the cart, the confirm-order screen and the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class CartPayTest extends StandInTest {
    /**
     * Used only as the Context for Navigator calls, which start screens from outside any activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setTestPayResult is static, so a success set by one test would carry into the next; the
     * failure tests rely on it being unset.
     */
    @After
    public void unpaid() {
        PaymentActivity.setTestPayResult(null);
    }

    @Test
    public void cartTotalsChangesANumberDeletesAndChecksOut() throws Exception {
        login("13800000001");
        addToCart(101L, 1011L, 1);
        addToCart(102L, 1021L, 1);
        Activity cart = openCart();
        TextView total = cart.findViewById(R.id.tvTotalPrice);
        TextView checkout = cart.findViewById(R.id.tvTotalNum);

        // Checking all selects both rows, one piece each: 198.00 for sku 1011 plus 89.90 for sku
        // 1021 gives ￥287.90 and a count of 2, using the prices the confirm tests show.
        cart.findViewById(R.id.cbTotalAll).performClick();
        // Runs the posted main-looper work, so the totals are redrawn before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("￥287.90", total.getText().toString());
        assertEquals("结算(2)", checkout.getText().toString());
        // The first ＋ belongs to the 89.90 row, so the count rises to 3 and the total to 287.90 +
        // 89.90 = 377.80. The wait is needed because the change arrives asynchronously.
        tap(cart, "＋");
        waitFor(() -> "结算(3)".contentEquals(checkout.getText()));
        assertEquals("￥377.80", total.getText().toString());

        cart.findViewById(R.id.tvEditable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode, the first row's box and delete remove 超薄纸尿裤 only, and 婴儿配方奶粉 must stay in
        // the list.
        cart.findViewById(R.id.cbGoods).performClick();
        cart.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> !texts(cart).contains("超薄纸尿裤"));
        assertTrue(texts(cart).contains("婴儿配方奶粉"));
        // Leaving edit mode and checking all again selects the one remaining row, so checkout
        // opens the confirm screen with one piece.
        cart.findViewById(R.id.tvEditable).performClick();
        cart.findViewById(R.id.cbTotalAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkout.performClick();
        Activity confirm = followNext();
        waitFor(() -> texts(confirm).contains("商品金额(1件)"));
        assertTrue(texts(confirm).toString(), texts(confirm).contains("婴儿配方奶粉"));
    }

    @Test
    public void confirmPricesTheSkusAndSubmitsAnUnpaidOrder() throws Exception {
        login("13800000001");
        // Two of sku 1011 and one of sku 1021 make 3 pieces. The goods cost 2 × 198.00 + 89.90 =
        // 485.90, and adding the 12.00 delivery fee gives 497.90.
        Activity confirm = openConfirm(new OrderSku(2, 1011L), new OrderSku(1, 1021L));
        assertTrue(texts(confirm).toString(), texts(confirm).contains("商品金额(3件)"));
        assertEquals("￥485.90", ((TextView) confirm.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("￥12.00", ((TextView) confirm.findViewById(R.id.tvPickUpPrice)).getText().toString());
        assertEquals("￥497.90", ((TextView) confirm.findViewById(R.id.tvTotalPrice)).getText().toString());
        // The default address line shows the name and phone separated by two spaces.
        assertTrue(texts(confirm).toString(), texts(confirm).contains("陈女士  13800000001"));

        confirm.findViewById(R.id.tvSubmitOrder).performClick();
        // The one-element array lets the lambda hand back the intent it found, because a lambda
        // can only capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        // Submitting lands on a SingleFragmentActivity whose Option, under the "extra" key, names
        // OrderDetailsFragment rather than a pay screen.
        SingleFragmentActivity.Option option = (SingleFragmentActivity.Option) next[0].getSerializableExtra("extra");
        assertEquals(OrderDetailsFragment.class, option.getFragmentClass());
    }

    @Test
    public void noAddressShowsTheMessageAndSubmitsNothing() throws Exception {
        login("13800000001");
        boolean[] deleted = new boolean[1];
        // Deletes the address that addressId reports, so the confirm screen has none to submit
        // with.
        ApiRepository.INSTANCE.deleteAddress(addressId()).subscribe(r -> deleted[0] = true);
        waitFor(() -> deleted[0]);
        Activity confirm = openConfirm(new OrderSku(1, 1031L));
        confirm.findViewById(R.id.tvSubmitOrder).performClick();
        waitFor(() -> "请先选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        // Lets pending work finish, so that a screen started late would still be caught by the
        // null check.
        settle();
        assertEquals(null, nextStarted());
    }

    @Test
    public void payShowsTheAmountAndTheStandInLeavesTheOrderUnpaid() throws Exception {
        login("13800000001");
        // The order holds one sku 1011 at 198 plus the 12 fee, and the pay screen shows that as
        // ￥210 without decimals.
        Activity pay = openPay(submitOrder());
        assertEquals("￥210", ((TextView) pay.findViewById(R.id.tvPayMoney)).getText().toString());

        // With no test pay result set, the payment does not return success. The app then shows
        // 支付失败, starts nothing and leaves the pay screen open.
        pay.findViewById(R.id.btnSub).performClick();
        payThroughStandIn();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        assertFalse(pay.isFinishing());
    }

    /** Leaving the payment screen with back (no result data) shows the failure, as other results do. */
    @Test
    public void leavingThePaymentScreenWithBackShowsTheFailure() throws Exception {
        login("13800000001");
        Activity pay = openPay(submitOrder());
        pay.findViewById(R.id.btnSub).performClick();
        Activity bridge = followNext();
        // The bridge started the payment screen for a result. Returning RESULT_CANCELED with null
        // data is what back produces, and it must take the same failure path as other results.
        Intent payIntent = shadowOf(bridge).getNextStartedActivityForResult().intent;
        shadowOf(bridge).receiveResult(payIntent, Activity.RESULT_CANCELED, null);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidOrderShowsThePayFinishScreenThatOpensTheOrder() throws Exception {
        login("13800000001");
        long orderId = submitOrder();
        Activity pay = openPay(orderId);
        // Must be set before the click, so that the payment the bridge runs returns success.
        PaymentActivity.setTestPayResult("success");
        pay.findViewById(R.id.btnSub).performClick();
        payThroughStandIn();
        // The order is marked paid before the next screen is followed, so the paid state is
        // already in place when the finish screen is reached.
        server.markPaid(orderId);
        Activity finish = followNext();
        assertTrue(pay.isFinishing());
        finish.findViewById(R.id.btnOrder).performClick();
        Intent detail = nextStarted();
        assertNotNull(detail);
        SingleFragmentActivity.Option option = (SingleFragmentActivity.Option) detail.getSerializableExtra("extra");
        assertEquals(OrderDetailsFragment.class, option.getFragmentClass());
    }

    @Test
    public void storePickUpShowsThePickUpMoneyAndDeliveryTheExpressFee() throws Exception {
        login("13800000001");
        Activity confirm = openConfirm(new OrderSku(1, 1021L));
        TextView fee = confirm.findViewById(R.id.tvPickUpPrice);
        // Store pick-up drops the fee to 0.00, which leaves the 89.90 goods as the whole total;
        // going back to delivery restores the 12.00 fee.
        choosePickUp(confirm, "门店自提");
        assertEquals("￥0.00", fee.getText().toString());
        assertEquals("￥89.90", ((TextView) confirm.findViewById(R.id.tvTotalPrice)).getText().toString());
        choosePickUp(confirm, "商家配送");
        assertEquals("￥12.00", fee.getText().toString());
    }

    @Test
    public void deliveryChosenAgainAfterStorePickUpIsSubmittedAsDelivery() throws Exception {
        login("13800000001");
        Activity confirm = openConfirm(new OrderSku(1, 1021L));
        choosePickUp(confirm, "门店自提");
        choosePickUp(confirm, "商家配送");
        // Submitting after switching back must send delivery, and the details then show the goods
        // and the member's name and phone line.
        confirm.findViewById(R.id.tvSubmitOrder).performClick();
        Activity details = followNext();
        waitFor(() -> texts(details).contains("超薄纸尿裤"));
        assertTrue(texts(details).toString(), texts(details).contains("陈女士  13800000001"));
    }

    /** The app goes to the background while the express company picker shows: its state is written whole. */
    @Test
    public void theCompanyPickerKeepsItsStateInTheBackground() throws Exception {
        login("13800000001");
        Navigator.INSTANCE.openOrderConfirm(app, Arrays.asList(new OrderSku(1, 1021L)));
        // The controller is kept, rather than only its activity, so that its state can be saved
        // later.
        ActivityController<?> controller = Robolectric.buildActivity(SingleFragmentActivity.class, nextStarted()).setup();
        TextView company = controller.get().findViewById(R.id.tvPickUpType);
        // Waits until the label has text, so the click comes after the screen has loaded.
        waitFor(() -> company.getText().length() > 0);
        company.performClick();
        dialog("选择物流公司");
        // The save has to finish with the picker dialog still showing; a failure while writing the
        // state fails the test.
        saveInBackground(controller);
    }

    /** Picks 商家配送 (delivery) or 门店自提 (store pick-up) in the confirm screen's dialog. */
    private static void choosePickUp(Activity confirm, String type) throws Exception {
        // Any type other than 商家配送 checks the pick-up box. The final idle applies the choice to
        // the fee labels before the caller reads them.
        confirm.findViewById(R.id.llPickup).performClick();
        Dialog pick = dialog("请选择配送方式");
        ((CheckBox) pick.findViewById("商家配送".equals(type) ? R.id.cbOnlinePay : R.id.cbPickupPay)).setChecked(true);
        pick.findViewById(R.id.btnSub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the order's pay screen and waits for its amount (the layout starts it at ￥0). */
    private Activity openPay(long orderId) throws Exception {
        Navigator.INSTANCE.payOrder(app, orderId);
        Activity pay = followNext();
        TextView money = pay.findViewById(R.id.tvPayMoney);
        // Any text other than the layout's ￥0 means the order's amount has arrived.
        waitFor(() -> !"￥0".equals(money.getText().toString()));
        return pay;
    }

    /** The pay screen's channel goes through the bridge to the Ping++ stand-in and back. */
    private static void payThroughStandIn() throws Exception {
        // The pay screen starts a bridge activity, and the bridge starts PaymentActivity for a
        // result, which the assertion checks. The payment is then run on its own, and its result
        // code and data are handed back to the bridge, as the system would do on return.
        Activity bridge = followNext();
        Intent payIntent = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
        Activity payment = start(payIntent);
        shadowOf(bridge).receiveResult(payIntent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    private void addToCart(long goodsId, long skuId, int num) throws Exception {
        // The flag array is set by the subscriber, and the wait blocks until the API reply has
        // come.
        boolean[] done = new boolean[1];
        ApiRepository.INSTANCE.addToCart(goodsId, skuId, num).subscribe(r -> done[0] = true);
        waitFor(() -> done[0]);
    }

    private long submitOrder() throws Exception {
        // Creates an order for one sku 1011 at the member's address. An id of 0 counts as no reply
        // yet, so only a non-zero id ends the wait.
        long[] id = new long[1];
        ApiRepository.INSTANCE.submitOrder(0, addressId(), Arrays.asList(new OrderSku(1, 1011L)), null, null, "")
                .subscribe(r -> id[0] = r.getOrderId());
        waitFor(() -> id[0] != 0);
        return id[0];
    }

    private long addressId() throws Exception {
        long[] id = new long[1];
        // Reads the address id from the submitItems reply for one sku 1011; 0 counts as no reply
        // yet.
        ApiRepository.INSTANCE.submitItems(Arrays.asList(new OrderSku(1, 1011L))).subscribe(r -> id[0] = r.getAddress().getId());
        waitFor(() -> id[0] != 0);
        return id[0];
    }

    private Activity openCart() throws Exception {
        // Opens the page by its title 采购单 and waits for a cart row, because the list loads after
        // the screen appears.
        Navigator.INSTANCE.openPage(app, "采购单", null);
        Activity cart = followNext();
        waitFor(() -> texts(cart).contains("超薄纸尿裤"));
        return cart;
    }

    /**
     * Opens the confirm screen for the given skus and returns it once their prices have been
     * shown.
     */
    private Activity openConfirm(OrderSku... skus) throws Exception {
        Navigator.INSTANCE.openOrderConfirm(app, Arrays.asList(skus));
        Activity confirm = followNext();
        // The layout starts the count at 0件 until the priced skus arrive.
        waitFor(() -> texts(confirm).stream().anyMatch(t -> t.startsWith("商品金额(") && !t.equals("商品金额(0件)")));
        return confirm;
    }
}
