/*
 * Drives a phone-number login screen where the user enters a number, requests a verification code
 * and submits the number and code to the presenter. sendVerifyCode checks the number, asks the
 * presenter to send a code, and turns the action button into a 60-second countdown whose
 * subscription is kept in disposables. The presenter calls back through the OwnerInfoView methods.
 * It either fills the phone field, or, through showLoginPrompt, opens a page chosen by the page
 * key read from the arguments and sets the fragment result.
 */
package com.valrelix.fransnana.ui.owner

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.valrelix.fransnana.R.id as ViewIds
import com.valrelix.fransnana.BuildConfig
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import unnamed.AndroidUtils
import unnamed.AppGlobals
import unnamed.Navigator
import unnamed.PrefsStore.INSTANCE as PrefsStore
import unnamed.RxUtils
import unnamed.ToastUtil
import unnamed.areNotEmpty
import unnamed.getTextString
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.onClick
import unnamed.setButtonEnabled
import unnamed.setFragmentResult
import unnamed.lazyFragment
import unnamed.requireView

class LoginFragment : BaseFragment(), OwnerInfoView {
    /**
     * Created lazily on first access; initView touches it so it exists before any click needs it.
     */
    private val presenter by lazyFragment<LoginPresenter>()

    /**
     * Used both as the number of timer ticks taken and as the first number shown on the button.
     */
    private val countdownSeconds = 60L

    /**
     * Starts empty, but onViewBound replaces it with the argument, which is null when there are no
     * arguments or no such key.
     */
    private var pageKey: String? = ""

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        pageKey = arguments?.getString("intent_to_page_key")
    }

    /**
     * Puts the given value into the phone field and moves focus to the code field so the code can
     * be typed next.
     */
    override fun showNickname(phone: String) {
        requireView().findViewById<EditText>(ViewIds.etPhone).setText(phone)
        requireView().findViewById<EditText>(ViewIds.etCode).requestFocus()
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_login
    }

    /**
     * Does nothing unless both fields have text; only the phone format is checked, and only in
     * sendVerifyCode.
     */
    fun submitLogin() {
        if (areNotEmpty(requireView().findViewById<EditText>(ViewIds.etPhone), requireView().findViewById<EditText>(ViewIds.etCode))) {
            presenter.loginWithCode(requireView().findViewById<EditText>(ViewIds.etPhone).getTextString(), requireView().findViewById<EditText>(ViewIds.etCode).getTextString())
        }
    }

    @SuppressLint("SetTextI18n")
    fun sendVerifyCode() {
        // An empty phone field does nothing silently, while a non-empty invalid number gets the
        // toast below.
        if (areNotEmpty(requireView().findViewById<EditText>(ViewIds.etPhone))) {
            if (AndroidUtils.isPhoneNumber(requireView().findViewById<EditText>(ViewIds.etPhone).getTextString())) {
                requireView().findViewById<EditText>(ViewIds.etCode).requestFocus()
                presenter.sendCode(requireView().findViewById<EditText>(ViewIds.etPhone).getTextString())

                // The button is disabled before the timer starts, so repeated taps cannot request
                // another code during the countdown.
                requireView().findViewById<Button>(ViewIds.btnAction).setButtonEnabled(false)
                requireView().findViewById<Button>(ViewIds.btnAction).text = "$countdownSeconds S"
                // interval emits 0, 1, 2… once a second, and take keeps 60 values. The button
                // shows 60 S at once, 59 S after the first tick (it = 0), and 1 S at it = 58. At
                // it = 59 the remainder 60 - 59 - 1 = 0 is below 1, so the label is restored and
                // the button is re-enabled. Adding the subscription to disposables lets it be
                // cleared along with the fragment.
                RxUtils.addSubscription(RxUtils.applyIoMainSchedulers(Observable.interval(1, TimeUnit.SECONDS)
                        .take(countdownSeconds)).subscribe {
                    val isStart = countdownSeconds - it - 1 < 1
                    if (isStart) {
                        requireView().findViewById<Button>(ViewIds.btnAction).text = "获取验证码"
                        requireView().findViewById<Button>(ViewIds.btnAction).setButtonEnabled(true)
                    } else {
                        requireView().findViewById<Button>(ViewIds.btnAction).text = "${countdownSeconds - it - 1} S"
                    }
                }, disposables)
            } else {
                ToastUtil.show("请输入正确的手机号码")
            }
        }
    }

    /**
     * Opens the page for pageKey only when it holds text; otherwise it opens the default page. In
     * both cases it then sets the fragment result.
     */
    override fun showLoginPrompt() {
        if (!TextUtils.isEmpty(pageKey)) {
            Navigator.openPage(ctx, "悦禾企业会员", pageKey!!)
        } else {
            Navigator.openPage(ctx)
        }
        setFragmentResult(this)
    }

    override fun initView() {
        presenter

        // Each of the indices 0, 1 and 2 overwrites the same four preference keys together, so the
        // API and H5 bases come from one environment; any other index leaves them unchanged.
        if (BuildConfig.DEBUG) {
            // stores the base URLs of the chosen environment
            val switchEnvironment: (DialogInterface, Int) -> Unit = { _, which ->
                when (which) {
                    0 -> {
                        PrefsStore.putString("BaseUrlKey", "http://store.example/io/")
                        PrefsStore.putString("BaseUserUrlKey", "http://mobile.example/api/")
                        PrefsStore.putString("BaseH5Url", "http://store.example/mobile/%s")
                        PrefsStore.putString("BaseUserH5Url", "http://mobile.example/%s")
                    }
                    1 -> {
                        PrefsStore.putString("BaseUrlKey", "http://store.test.example/io/")
                        PrefsStore.putString("BaseUserUrlKey", AppGlobals.testUserBaseUrl())
                        PrefsStore.putString("BaseH5Url", "http://store.test.example/mobile/%s")
                        PrefsStore.putString("BaseUserH5Url", "http://mobile.test.example/%s")
                    }
                    2 -> {
                        PrefsStore.putString("BaseUrlKey", "http://store.dev.example/io/")
                        PrefsStore.putString("BaseUserUrlKey", AppGlobals.devUserBaseUrl())
                        PrefsStore.putString("BaseH5Url", "http://store.dev.example/mobile/%s")
                        PrefsStore.putString("BaseUserH5Url", "http://mobile.dev.example/%s")
                    }
                }
            }
        }
        requireView().findViewById<Button>(ViewIds.btnSub).onClick { submitLogin() }

        requireView().findViewById<Button>(ViewIds.btnAction).onClick { sendVerifyCode() }

        // The keyboard's action key in the code field submits directly, and returning true marks
        // the event as handled.
        requireView().findViewById<EditText>(ViewIds.etCode).setOnEditorActionListener { _, _, _ ->
            submitLogin()
            true
        }

        requireView().findViewById<TextView>(ViewIds.tvShopReg).onClick {

            // context!! throws if the fragment is no longer attached when the link is tapped.
            startActivity(SingleFragmentActivity.createIntent(context!!, SingleFragmentActivity.Option("申请会员", ShopRegFragment::class.java)))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides the keyboard on every pause so it does not stay open over the next screen.
     */
    override fun onPause() {
        super.onPause()
        AndroidUtils.hideKeyboard(activity)
    }
}
