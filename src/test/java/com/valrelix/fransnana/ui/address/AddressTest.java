/*
 * Drives the delivery-address screens through their UI against the test server. The list is
 * AddressEditFragment hosted in a SingleFragmentActivity; adding, editing and picking go through a
 * bridge activity that starts the target screen for a result. Robolectric does not pass activity
 * results between started activities, so returnResult delivers the finished screen's result to the
 * bridge by hand before the list is checked. Most tests start from a member with no addresses;
 * openListWith stores some through ApiRepository first.
 */
package com.valrelix.fransnana.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kotlin.Pair;
import testing.StandInTest;
import unnamed.AddressListResponse;
import unnamed.ApiRepository;
import unnamed.Navigator;

/** Jobs of the delivery addresses: add, edit and set default, delete, pick for an order; the field checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends StandInTest {

    /** The owner tab's route to the address list. */
    private Activity openListFromOwnerTab() throws Exception {
        Activity index = start(login("13800000003"));
        Activity list = openFromOwnerTab(index, "管理收货地址");
        // Waiting for the empty-list message shows that the list has loaded and that the member
        // starts with no addresses.
        waitFor(() -> texts(list).contains("您还没有收货地址!"));
        return list;
    }

    private Activity openList(String title) throws Exception {
        login("13800000003");
        // Opens the list screen directly with the given title and no arguments, skipping home.
        Activity list = start(SingleFragmentActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option(title, AddressEditFragment.class, new Pair[0])));
        waitFor(() -> texts(list).contains("您还没有收货地址!"));
        return list;
    }

    /** The screen the app opens through its result bridge (BridgeActivity, then the screen). */
    private static Activity[] followForResult() throws Exception {
        // The bridge starts first and then starts the target, so the two followNext calls must
        // come in this order.
        Activity bridge = followNext();
        return new Activity[]{bridge, followNext()};
    }

    /** The finished screen's result goes back through the bridge, as the system would hand it. */
    private static void returnResult(Activity[] route) throws Exception {
        // The edit screen finishes itself after a successful save; only then are its result code
        // and data final.
        waitFor(route[1]::isFinishing);
        assertTrue(route[1].isFinishing());
        // The bridge receives its original request intent together with the result code and data
        // the finished screen set.
        shadowOf(route[0]).receiveResult(route[1].getIntent(), shadowOf(route[1]).getResultCode(),
                shadowOf(route[1]).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Idles first so a toast posted by a click has been shown. The latest toast is returned,
        // so an older message comes back if none was posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void pickArea(Activity edit, String... names) throws Exception {
        edit.findViewById(R.id.tvArea).performClick();
        for (String name : names) {
            // Each tap is limited to the dialog showing that name, so the same text elsewhere on
            // screen is not hit; names go in the order the dialogs appear.
            tap(dialog(name).getWindow().getDecorView(), name);
        }
    }

    /** Adds an address through the edit screen opened from the list's button and saves it. */
    private void add(Activity list, String name, String mobile, String detail, String... area) throws Exception {
        // The first address saved becomes the default without the switch, as the first test shows.
        tap(list, "+ 新增收货地址");
        Activity[] route = followForResult();
        type(route[1], R.id.etName, name);
        type(route[1], R.id.etPhone, mobile);
        type(route[1], R.id.etAddress, detail);
        pickArea(route[1], area);
        // Saving must pass every field check, since returnResult waits for the edit screen to
        // finish.
        route[1].findViewById(R.id.btnSub).performClick();
        returnResult(route);
    }

    @Test
    public void addsAnAddressWithItsAreaFromTheOwnerTab() throws Exception {
        Activity list = openListFromOwnerTab();
        assertTrue(texts(list).contains("您还没有收货地址!"));
        add(list, "张三", "13811112222", "天河路1号", "广东省", "广州市", "天河区");
        // A row shows the name and phone joined by two spaces; the default row adds the [默认地址]
        // prefix before the area and street.
        waitFor(() -> texts(list).contains("张三  13811112222"));
        assertTrue(texts(list).toString(), texts(list).contains("[默认地址]广东省广州市天河区 天河路1号"));
    }

    @Test
    public void editsAnAddressAndSetsItDefaultThenDeletesTheOther() throws Exception {
        Activity list = openList("管理收货地址");
        add(list, "张三", "13811112222", "天河路1号", "广东省", "广州市", "天河区");
        add(list, "李四", "13833334444", "科技园2号", "广东省", "深圳市", "南山区");
        waitFor(() -> texts(list).contains("李四  13833334444"));

        tap(list, "李四  13833334444");
        Activity[] route = followForResult();
        // The edit screen opens filled in from the tapped row; the area text joins its three
        // levels with no separator.
        assertEquals("广东省深圳市南山区", ((TextView) route[1].findViewById(R.id.tvArea)).getText().toString());
        type(route[1], R.id.etAddress, "科技园88号");
        // Switching scSwitch on makes the edited address the default, which moves the prefix off
        // the other row.
        route[1].findViewById(R.id.scSwitch).performClick();
        route[1].findViewById(R.id.btnSub).performClick();
        returnResult(route);
        waitFor(() -> texts(list).contains("[默认地址]广东省深圳市南山区 科技园88号"));
        assertTrue(texts(list).toString(), texts(list).contains("[默认地址]广东省深圳市南山区 科技园88号"));
        assertTrue(texts(list).contains("广东省广州市天河区 天河路1号"));

        // In this mode findViewById returns the first row's box, which the checks below show
        // belongs to the non-default address.
        tap(list, "编辑");
        ((CheckBox) list.findViewById(R.id.cbAddress)).setChecked(true);
        tap(list, "删除");
        waitFor(() -> !texts(list).contains("张三  13811112222"));
        assertFalse(texts(list).contains("张三  13811112222"));
        assertTrue(texts(list).contains("李四  13833334444"));
    }

    @Test
    public void picksTheDefaultAddressForAnOrder() throws Exception {
        login("13800000003");
        Activity manage = start(SingleFragmentActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option("管理收货地址", AddressEditFragment.class, new Pair[0])));
        add(manage, "张三", "13811112222", "天河路1号", "广东省", "广州市", "天河区");
        add(manage, "李四", "13833334444", "科技园2号", "广东省", "深圳市", "南山区");

        // A bare Activity plays the ordering screen that asks for an address; the callback keeps
        // the picked item.
        Activity order = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        AddressListResponse.AddressItem[] picked = new AddressListResponse.AddressItem[1];
        Navigator.INSTANCE.selectAddress(order, "选择收货地址", item -> {
            picked[0] = item;
            // The callback implements a Kotlin function type from Java, so it must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        Activity[] route = followForResult();
        waitFor(() -> texts(route[1]).contains("李四  13833334444"));
        tap(route[1], "李四  13833334444");
        // Picking a non-default address is refused with a toast, and the picker stays open.
        assertEquals("请选择默认地址", toast());
        assertFalse(route[1].isFinishing());
        tap(route[1], "张三  13811112222");
        returnResult(route);
        assertNotNull(picked[0]);
        assertEquals("张三", picked[0].getConsigner());
        assertEquals(1, picked[0].getIsDefault());
    }

    @Test
    public void fieldChecksStopTheSaveWithTheirMessage() throws Exception {
        Activity list = openList("管理收货地址");
        tap(list, "+ 新增收货地址");
        Activity edit = followForResult()[1];
        View save = edit.findViewById(R.id.btnSub);
        // The checks run in a fixed order and stop at the first failure: name, phone, area,
        // street, then the phone's format. The seven-digit number is therefore refused only once
        // every field is filled.
        save.performClick();
        assertEquals("收货人姓名", toast());
        type(edit, R.id.etName, "张三");
        save.performClick();
        assertEquals("手机号码", toast());
        type(edit, R.id.etPhone, "1381111");
        save.performClick();
        assertEquals("请选择所在地区", toast());
        pickArea(edit, "广东省", "广州市", "天河区");
        save.performClick();
        assertEquals("详细地址", toast());
        type(edit, R.id.etAddress, "天河路1号");
        save.performClick();
        assertEquals("请填写正确的手机号码", toast());
        // The refused save must leave the screen open even after pending work has run.
        settle();
        assertFalse(edit.isFinishing());
        type(edit, R.id.etPhone, "13811112222");
        save.performClick();
        // An eleven-digit number passes, so the save goes through and the screen finishes.
        waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
    }

    /** The list of the shop member's addresses, made through the API (the first is the default). */
    private Activity openListWith(String... names) throws Exception {
        login("13800000003");
        for (String name : names) {
            boolean[] done = new boolean[1];
            // Each address is stored with the same phone, numbers and street, and only the name
            // differs; the loop waits for each save so they are stored in order.
            ApiRepository.INSTANCE.updateAddress(name, "13811112222", 440000, 440100, 440106, "天河路1号", 510630, null, null)
                    .subscribe(r -> done[0] = true);
            waitFor(() -> done[0]);
        }
        Activity list = start(SingleFragmentActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option("管理收货地址", AddressEditFragment.class, new Pair[0])));
        // Waiting for the first name shows the list has loaded; later rows may not be drawn yet.
        waitFor(() -> texts(list).contains(names[0] + "  13811112222"));
        return list;
    }

    private static CheckBox box(Activity list, String title) {
        // Walks up from the title's view to the nearest ancestor holding a check box, which is
        // that title's row rather than the first row.
        View row = find(list.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.cbAddress) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.cbAddress);
    }

    @Test
    public void aCheckedAddressStaysCheckedWhenTheListDrawsAgainAndIsDeleted() throws Exception {
        Activity list = openListWith("张一", "张二", "张三");
        tap(list, "编辑");
        box(list, "张二  13811112222").setChecked(true);
        ((RecyclerView) list.findViewById(android.R.id.list)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box(list, "张二  13811112222").isChecked());
        tap(list, "删除");
        waitFor(() -> !texts(list).contains("张二  13811112222"));
        assertTrue(texts(list).contains("张三  13811112222"));
    }

    @Test
    public void selectAllDeletesTheAddressesNotDrawnYet() throws Exception {
        Activity list = openListWith("张一", "张二", "张三", "张四", "张五", "张六", "张七", "张八", "张九");
        // Nine addresses do not all fit on screen, so the last row has no view when cbAll is
        // clicked.
        assertFalse(texts(list).toString(), texts(list).contains("张九  13811112222"));
        tap(list, "编辑");
        list.findViewById(R.id.cbAll).performClick();
        tap(list, "删除");
        waitFor(() -> !texts(list).contains("张二  13811112222"));
        // Rows are counted by their phone suffix; exactly one must remain after the delete.
        assertEquals(texts(list).toString(), 1, texts(list).stream().filter(t -> t.endsWith("  13811112222")).count());
    }
}
