/*
 * Shows the logged-in account's avatar, nickname and membership title from AccountManager, and
 * lets the user change the avatar or name, or log out. reloadData reads these values again; it
 * runs on view binding and after the name screen returns OK. Tapping the avatar row requests
 * camera and storage permissions, then opens a single-photo picker. The picker's result arrives in
 * onActivityResult and is passed to the presenter for upload. Logging out asks for confirmation,
 * then posts a LogoutEvent on RxBus and sets the fragment result.
 */
package com.valrelix.fransnana.ui.owner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dalmezo.ui.ActivityResultDispatcher
import com.valrelix.fransnana.R.id as ViewIds
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import me.iwf.photopicker.PhotoPicker
import unnamed.AccountManager.INSTANCE as AccountManager
import unnamed.LogoutEvent
import unnamed.DialogHelper
import unnamed.ImageLoader
import unnamed.RxBus.INSTANCE as RxBus
import unnamed.ToastUtil
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.act
import unnamed.isNullOrEmpty
import org.jetbrains.anko.onClick
import unnamed.setFragmentResult
import unnamed.lazyFragment
import unnamed.requireView

class MineInfoFragment : BaseFragment(), OwnerSettingsView {
    private val presenter by lazyFragment<MineInfoPresenter>()
    /**
     * lateinit, so any use before onViewBound assigns it throws.
     */
    private lateinit var mRxPermission: RxPermissions

    /**
     * Touching presenter creates it, permissions are tied to the host activity, and the fields are
     * then filled.
     */
    override fun onViewBound(view: View) {
        presenter
        mRxPermission = RxPermissions(act)
        reloadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_mine_info
    }

    override fun reloadData() {
        // default_avatar serves as both placeholder and error image, so a missing or failing URL
        // still shows it.
        ImageLoader.INSTANCE.loadUrl(ctx, requireView().findViewById<CircleImageView>(ViewIds.avatar), AccountManager.getAvatar(), R.drawable.default_avatar, R.drawable.default_avatar)
        requireView().findViewById<TextView>(ViewIds.tvName)?.text = AccountManager.getNickName()
        // A null membership leaves the title text null through the safe call.
        requireView().findViewById<TextView>(ViewIds.tvShopName)?.text = AccountManager.getMembership()?.title
    }

    override fun initView() {
        requireView().findViewById<LinearLayout>(ViewIds.ll).onClick {
            // RxPermissions emits true only when all three permissions are granted; any denial
            // shows the toast and stops before the picker opens.
            mRxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe {
                        if (!it) {
                            ToastUtil.show("请打开相机权限")
                            return@subscribe
                        }
                        // The picker is limited to one photo and started with this fragment, so
                        // its result returns to onActivityResult here.
                        PhotoPicker.PhotoPickerBuilder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(ctx, this)
                    }
        }
        requireView().findViewById<LinearLayout>(ViewIds.llName).onClick {
            // Only an OK result calls reloadData; a cancelled name screen leaves the shown values
            // as they were.
            ActivityResultDispatcher
                    .instance.start(activity!!, SingleFragmentActivity.createIntent(context!!, SingleFragmentActivity.Option("修改姓名", ChangeNameFragment::class.java)), object : ActivityResultDispatcher.EmptyResultCallback() {
                        override fun onResultOk(intent: Intent) {
                            reloadData()
                        }
                    })
        }

        requireView().findViewById<Button>(ViewIds.btnAction).onClick {
            // Logout happens only after the user confirms in the dialog.
            DialogHelper.showConfirm(act, "确定要退出登录吗？", { _, _ ->
                RxBus.post(LogoutEvent())
                setFragmentResult(this@MineInfoFragment)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // 233 is the photo picker's request code
                if (requestCode == PhotoPicker.REQUEST_CODE && data != null) {
                    // The extra is a list of file paths; if it is null or empty nothing is
                    // uploaded, otherwise only the first path is used.
                    val photos = data.getStringArrayListExtra("SELECTED_PHOTOS")
                    if (isNullOrEmpty(photos)) return
                    presenter.uploadAvatar(photos.map { File(it) }[0])
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
