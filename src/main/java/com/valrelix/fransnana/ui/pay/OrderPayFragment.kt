/*
 * Shows an order's payment screen and starts a Ping++ payment for it. The PayView callbacks fill
 * the screen: showOrder stores the order id and labels, showPayStatus offers to leave when the
 * order needs no payment, and showMessage launches PaymentActivity. The submit button sends the
 * stored order id and the checked channel to presenter.pay. ActivityResultDispatcher routes the
 * payment result back to this fragment, which opens the success screen or shows a toast.
 */
package com.valrelix.fransnana.ui.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dalmezo.ui.ActivityResultDispatcher
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseFragment
import com.pingplusplus.android.PaymentActivity
import kotlinx.android.synthetic.main.fm_order_pay.*
import org.jetbrains.anko.onClick
import unnamed.DialogHelper
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.act
import unnamed.LogUtil
import unnamed.Navigator
import unnamed.PayOfflineRequest
import unnamed.PayRecord
import unnamed.ToastUtil
import unnamed.setFragmentResult
import unnamed.formatMoney
import unnamed.lazyFragment

class OrderPayFragment: BaseFragment(), PayView {

    /**
     * Set by showOrder; until then it stays 0, and that 0 is what pay and the success navigation
     * would receive.
     */
    private var orderId: Long = 0

    private val presenter: OrderPayPresenter by lazyFragment()

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Preselects the first channel button so a channel is chosen before any user input.
        mrgPayChannel.check(R.id.mrb_tag_1)
        // Reading the delegated property runs its getter now, so the presenter is obtained when
        // the view is bound rather than on the first click.
        presenter
    }

    override fun showMessage(info: String) {
        val act = this.act
        // The received string is passed unchanged as the charge extra that PaymentActivity reads.
        val intent =
            Intent(context, PaymentActivity::class.java).putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)
        ActivityResultDispatcher.instance.start(act,
            intent, object : ActivityResultDispatcher.ResultCallback {
                override fun onResultOk(data: Intent) {
                    val errorMsg = data.extras!!.getString("error_msg")
                    val extraMsg = data.extras!!.getString("extra_msg")
                    val code = data.extras!!.getInt("code")
                    LogUtil.debug("errorMsg===$errorMsg")
                    LogUtil.debug("errorMsg===extraMsg$extraMsg")
                    LogUtil.debug("errorMsg===code$code")
                    // Without a pay_result extra the callback ends after logging, with no toast or
                    // navigation; an unlisted value also falls through the when silently.
                    val result: String = data.getStringExtra("pay_result") ?: return
                    /*
                     * 处理结果 result 为 success，取消 cancel，失败 fail，无效 invalid
                     */
                    when (result) {
                        "success" -> {
                            // On success the stored order id goes to the success screen and the
                            // fragment reports a result to its caller.
                            Navigator.openPaySuccess(this@OrderPayFragment.ctx, orderId)
                            setFragmentResult(this@OrderPayFragment)
                        }

                        "invalid" -> ToastUtil.show("支付插件未安装")
                        "fail" -> ToastUtil.show("支付失败")
                        "cancel" -> ToastUtil.show("取消支付")
                    }
                }

                override fun onResult(resultCode: Int, data: Intent?) {
                    // Any result code other than RESULT_OK, including RESULT_CANCELED, shows the
                    // failure toast.
                    if (Activity.RESULT_OK != resultCode) {
                        ToastUtil.show("支付失败")
                    }
                }
            })
    }

    override fun showOrder(item: PayRecord) {
        orderId = item.orderId
        tvPayShopName.text = item.shopName
        tvPayUser.text = item.userName
        tvPayMoney.text = "￥" + formatMoney(item.payMoney)
    }

    override fun showPayStatus(status: Int) {
        //支付状态:0未支付
        if (0 != status) {
            DialogHelper.showConfirm(ctx, "当前订单已经无需再支付，是否返回？", { _, _ ->
                setFragmentResult(this)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fm_order_pay

    override fun initView() {
        super.initView()
        btnSub.onClick {
            val radioGroup = mrgPayChannel
            // An unknown or missing checked id falls back to the same channel as mrb_tag_1.
            val channel = when (radioGroup.checkedRadioButtonId) {
                R.id.mrb_tag_1 -> PayOfflineRequest.getChannelWeixin()
                R.id.mrb_tag_2 -> PayOfflineRequest.getChannelAlipay()
                else -> PayOfflineRequest.getChannelWeixin()
            }
            presenter.pay(orderId, channel)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
