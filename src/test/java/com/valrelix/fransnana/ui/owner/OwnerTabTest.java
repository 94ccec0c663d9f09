package com.valrelix.fransnana.ui.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fransnana.R;
import com.valrelix.fransnana.ui.index.IndexActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.StandInTest;
import unnamed.AccountManager;
import unnamed.Navigator;

/** Jobs of the owner tab: the account and its entries, my info (name, avatar), favourites, shop registration, about. */
@RunWith(RobolectricTestRunner.class)
public class OwnerTabTest extends StandInTest {

    /**
     * Runs before every test. Granting camera and storage up front keeps the avatar and licence
     * photo flows from stopping at a permission request, so pickPhoto finds the picker intent.
     */
    @Before
    public void allowCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void ownerTabShowsAccountAndOpensMyInfo() throws Exception {
        // The account of this number is shown as 企业主 and belongs to 广州示例家政服务有限公司, which the info
        // screen must show.
        Activity index = start(login("13800000001"));
        tap(index, "我的");
        assertTrue(texts(index).containsAll(Arrays.asList("企业主", "我的收藏", "关于")));
        tap(index, "企业主");
        Activity mine = followNext();
        assertTrue(texts(mine).containsAll(Arrays.asList("企业信息", "企业主", "广州示例家政服务有限公司")));
    }

    @Test
    public void loggedOutEntriesAskForLoginFirst() throws Exception {
        // Without a login, openPage on the application opens the index, so the owner tab shows its
        // logged-out form.
        Navigator.INSTANCE.openPage(RuntimeEnvironment.getApplication());
        Activity index = followNext();
        tap(index, "我的");
        assertTrue(texts(index).contains("点击登录"));
        // Every entry is tapped on the same index screen. The message argument names the entry, so
        // a failure shows which one did not lead to LoginActivity.
        for (String entry : Arrays.asList("点击登录", "月嫂订单", "母婴产品订单", "管理收货地址", "我的收藏")) {
            tap(index, entry);
            assertEquals(entry, LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void changedNameShowsOnOwnerTab() throws Exception {
        Activity index = start(login("13800000001"));
        Activity mine = openFromOwnerTab(index, "企业主");
        // Tapping 昵称 passes through two screens; only the second one, which holds etName, is used.
        tap(mine, "昵称");
        followNext();
        Activity change = followNext();
        EditText name = change.findViewById(R.id.etName);
        name.setText("王老板");
        // The name is sent by the keyboard's done action, not by a button.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Saving is asynchronous, so the test waits until the still-open index has redrawn with
        // the new name before it also checks AccountManager.
        waitFor(() -> texts(index).contains("王老板"));
        assertTrue(texts(index).contains("王老板"));
        assertEquals("王老板", AccountManager.INSTANCE.getNickName());
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        Activity index = start(login("13800000001"));
        Activity mine = openFromOwnerTab(index, "企业主");
        tap(mine, "头像");
        pickPhoto(mine);
        // The avatar only changes to an upload path once the upload has finished, so this wait
        // also marks the end of the upload.
        waitFor(() -> AccountManager.INSTANCE.getAvatar().contains("/upload/"));
        String avatar = AccountManager.INSTANCE.getAvatar();
        // The expected prefix comes from the user API base with api/ swapped for upload/; for
        // example, a base ending in /api/ gives one ending in /upload/.
        assertTrue(avatar, avatar.startsWith(server.userBaseUrl().replace("api/", "upload/")));
        // Reading a single byte is enough to show the server stores the uploaded file and serves
        // it back.
        try (InputStream stored = new URL(avatar).openStream()) {
            assertTrue(stored.read() >= 0);
        }
    }

    @Test
    public void favouriteGoodsListAndCancel() throws Exception {
        // A second account, 13900000002, logs in by code; the index is opened only after
        // isLoggedIn turns true, so the tab shows its favourites.
        typeCode(openLogin(), "13900000002", true);
        waitFor(() -> AccountManager.INSTANCE.isLoggedIn());
        Navigator.INSTANCE.openPage(RuntimeEnvironment.getApplication());
        Activity index = followNext();
        Activity collect = openFromOwnerTab(index, "我的收藏");
        waitFor(() -> texts(collect).contains("适合0-6个月婴儿"));
        assertTrue(texts(collect).contains("适合0-6个月婴儿"));
        // Cancelling the only favourite must leave the list's empty text.
        tap(collect, "取消收藏");
        waitFor(() -> texts(collect).contains("你还没有收藏商品哦！"));
        assertTrue(texts(collect).contains("你还没有收藏商品哦！"));
    }

    @Test
    public void shopRegistrationIsSubmittedAndLetsTheOwnerIn() throws Exception {
        Activity reg = openShopReg();
        type(reg, R.id.etCorpTitle, "深圳新家政");
        type(reg, R.id.etCorpMaster, "林某");
        type(reg, R.id.etCertNum, "91440300000000001X");
        type(reg, R.id.etPhone, "13700000003");
        reg.findViewById(R.id.btnAction).performClick();
        waitFor(() -> server.sentCode("13700000003") != null);
        type(reg, R.id.etCode, server.sentCode("13700000003"));
        reg.findViewById(R.id.ivShopIcon).performClick();
        pickPhoto(reg);
        reg.findViewById(R.id.btnSub).performClick();
        // The confirmation dialog shows that the form with its photo was accepted.
        dialog("申请成功,请等待后台审核后进行登录！");
        // The registration code is kept so that the login's new code can be told apart; waitFor
        // polls until the server holds a different one.
        String used = server.sentCode("13700000003");
        Activity login = openLogin();
        type(login, R.id.etPhone, "13700000003");
        login.findViewById(R.id.btnAction).performClick();
        waitFor(() -> !used.equals(server.sentCode("13700000003")));
        type(login, R.id.etCode, server.sentCode("13700000003"));
        login.findViewById(R.id.btnSub).performClick();
        assertEquals(IndexActivity.class, followNext().getClass());
        // Landing on IndexActivity with isMember true shows the just-registered shop counts as a
        // member.
        assertTrue(AccountManager.INSTANCE.isMember());
    }

    @Test
    public void aboutShowsVersionAndItsUpdateEntryAsksTheUpgradeCheck() throws Exception {
        Navigator.INSTANCE.openPage(RuntimeEnvironment.getApplication());
        Activity index = followNext();
        Activity about = openFromOwnerTab(index, "关于");
        assertTrue(texts(about).contains("版本号：1.1.1"));
        // No toast exists yet, so the toast checked after the tap can only come from the update
        // check.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        tap(about, "检查更新");
        // The only answer the upgrade check (Bugly, set up by App) gives here.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** Empty input is refused before any request: shop registration field by field, then the photo; an empty name. */
    @Test
    public void emptyInputIsRefusedBeforeAnyRequest() throws Exception {
        Activity reg = openShopReg();
        String[] hints = {"请输入企业名称", "请输入法人姓名", "请输入营业执照号", "请输入手机号", "请输入验证码"};
        int[] fields = {R.id.etCorpTitle, R.id.etCorpMaster, R.id.etCertNum, R.id.etPhone, R.id.etCode};
        // Each round presses submit with fields 0 to i−1 filled, expects the hint of field i, and
        // then fills field i. The phone gets a full number, the others a single x.
        for (int i = 0; i < fields.length; i++) {
            reg.findViewById(R.id.btnSub).performClick();
            // Idling the main looper lets the posted toast show before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(hints[i], ShadowToast.getTextOfLatestToast());
            type(reg, fields[i], i == 3 ? "13700000003" : "x");
        }
        // All five fields are filled, so only the missing licence photo is left to refuse.
        reg.findViewById(R.id.btnSub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择营业执照照片", ShadowToast.getTextOfLatestToast());

        login("13800000001");
        // ChangeNameFragment is opened directly inside SingleFragmentActivity, without going
        // through the owner tab.
        Activity change = start(SingleFragmentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option("修改姓名", ChangeNameFragment.class)));
        EditText name = change.findViewById(R.id.etName);
        name.setText("");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        // An empty name must leave the nickname at its previous value.
        assertEquals("企业主", AccountManager.INSTANCE.getNickName());
    }

    private Activity openShopReg() throws Exception {
        Activity login = openLogin();
        tap(login, "申请成为企业会员");
        return followNext();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The photo picker the screen opened answers with one picture file. */
    private static void pickPhoto(Activity screen) throws Exception {
        // The one-element array lets the lambda store the intent it polled for.
        Intent[] picker = new Intent[1];
        waitFor(() -> (picker[0] = nextStarted()) != null);
        // Writes a 32×32 PNG into the cache dir, replacing the file on each call.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(photo.getAbsolutePath()));
        // Answers the picker's intent on the screen with RESULT_OK and the file path under
        // PhotoPicker's key, as a real picker result would arrive.
        shadowOf(screen).receiveResult(picker[0], Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
    }
}
