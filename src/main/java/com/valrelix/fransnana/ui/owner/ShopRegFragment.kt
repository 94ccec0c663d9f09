/*
 * Runs a shop registration form. It takes company text fields, a business-license photo from a
 * photo picker and a phone number verified by an SMS code, then submits them all through the
 * presenter's loginAndUpload. The photo reaches the submit handler only through shopIconFile,
 * which onActivityResult sets after the picker returns, so a photo must be picked before a
 * submission can go through. The code button starts a 60-second countdown that keeps it disabled.
 * The showLoginPrompt callback shows a dialog, and confirming it sets the fragment result.
 */
package com.valrelix.fransnana.ui.owner

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.CustomerServiceV2Fragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fm_shop_reg.*
import me.iwf.photopicker.PhotoPicker
import unnamed.DialogHelper
import unnamed.ImageLoader
import unnamed.RxUtils
import unnamed.ToastUtil
import unnamed.areNotEmpty
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.act
import unnamed.getTextString
import unnamed.hideKeyboard
import unnamed.AndroidUtils
import unnamed.lazyFragment
import unnamed.isNullOrEmpty
import unnamed.setButtonEnabled
import unnamed.setFragmentResult
import java.io.File
import java.util.concurrent.TimeUnit

class ShopRegFragment : BaseFragment(), OwnerInfoView {

    /**
     * Stays null until the picker returns a photo, and submission is refused while it is null.
     */
    private var shopIconFile: File? = null
    /**
     * Used both as the countdown label and as the number of interval ticks taken.
     */
    private val countdownSeconds = 60L

    /**
     * Assigned in onViewBound, so it must be set before ivShopIcon can be tapped.
     */
    private lateinit var mRxPermission: RxPermissions
    private val presenter by lazyFragment<LoginPresenter>()

    override fun getLayoutId(): Int {
        return R.layout.fm_shop_reg
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        setHasOptionsMenu(true)
        btnSub.text = "提交申请"
        mRxPermission = RxPermissions(act)
        // Touching the delegate attaches the presenter fragment early
        presenter
    }

    override fun initView() {
        super.initView()
        btnAction.onClick { startCountdown() }
        btnSub.onClick {
            // Fields are checked in this order, and the first empty one shows its own hint as a
            // toast and stops, so each tap gives at most one message.
            val etFields: Array<out EditText> =
                arrayOf(etCorpTitle, etCorpMaster, etCertNum, etPhone, etCode)
            for (editText in etFields) {
                if (TextUtils.isEmpty(editText.text.toString())) {
                    ToastUtil.show(editText.hint)
                    return@onClick
                }
            }

            // The photo is checked only after every text field is filled.
            if (shopIconFile == null) {
                ToastUtil.show("请先选择营业执照照片")
                return@onClick
            }

            presenter.loginAndUpload(
                shopIconFile!!,
                etCorpTitle.text.toString(),
                etCorpMaster.text.toString(),
                etCertNum.text.toString(),
                etPhone.text.toString(),
                etCode.text.toString()
            )
        }

        ivShopIcon.onClick {
            // RxPermissions emits one combined boolean here, which is true only when all three
            // permissions are granted.
            mRxPermission.request(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe { b ->
                    if (b) {
                        // Limited to one photo with the camera option, and the result arrives in
                        // onActivityResult.
                        PhotoPicker.PhotoPickerBuilder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .start(ctx, this)
                    } else {
                        ToastUtil.show("请先打开相机权限")
                    }
                }
        }
    }

    fun startCountdown() {
        // Nothing happens if the phone field fails areNotEmpty, and an invalid number stops with a
        // toast before any code is sent.
        if (areNotEmpty(etPhone)) {
            if (!AndroidUtils.isPhoneNumber(etPhone.getTextString())) {
                ToastUtil.show("请输入正确的手机号码")
                return
            }

            etCode.requestFocus()
            presenter.sendCode(etPhone.getTextString())
            btnAction.setButtonEnabled(false)
            btnAction.text = "$countdownSeconds S"

            // interval emits 0 to 59, so rest is 60 - 0 - 1 = 59 on the first tick and 0 on the
            // last, which restores the button. Adding the subscription to disposables ties its
            // disposal to that shared container.
            RxUtils.addSubscription(RxUtils.applyIoMainSchedulers(
                Observable.interval(1, TimeUnit.SECONDS).take(countdownSeconds)
            ).subscribe {
                val rest = countdownSeconds - it - 1
                if (rest < 1) {
                    btnAction.text = "获取验证码"
                    btnAction.setButtonEnabled(true)
                } else {
                    btnAction.text = "$rest S"
                }
            }, disposables)
        }
    }

    override fun showNickname(phone: String) {}
    override fun showLoginPrompt() {
        DialogHelper.showMessage(ctx, "申请成功,请等待后台审核后进行登录！",
            { _, _ -> setFragmentResult() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 233 is the photo picker's request code
            if (requestCode == PhotoPicker.REQUEST_CODE && data != null) {
                val select = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)
                if (select.isNullOrEmpty()) {
                    return
                }
                // Only the first selected path is kept, which matches the picker's count of one.
                shopIconFile = select.map { File(it) }[0]
                ImageLoader.INSTANCE.loadFile(ctx, ivShopIcon, shopIconFile!!)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.call, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every menu item opens customer service, and returning true marks the selection as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        CustomerServiceV2Fragment.companion.show(fm, disposables)
        return true
    }

    /**
     * Hides the keyboard whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        act.hideKeyboard()
    }
}
