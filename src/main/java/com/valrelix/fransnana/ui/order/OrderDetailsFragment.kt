/*
 * Shows one order's details and lets the user copy its number, cancel, pay, confirm receipt, call
 * support or open the comment screen. Loading and order actions go through an
 * OrderDetailsPresenter kept as a view-less fragment in fm, which calls back showDetail,
 * showCancelled and showCompleted. Those callbacks fill the views and pick the visible action
 * buttons through updateStatusButtons. An unpaid order (status 0) gets a countdown to 24 hours
 * after creation, and when it ends the screen switches to the cancelled state locally. A
 * CommentAddedEvent makes the presenter reload the detail.
 */
package com.valrelix.fransnana.ui.order

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v4.app.Fragment
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fm_order_info.*
import org.joda.time.DateTime
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import unnamed.DialogHelper
import unnamed.GoodCartListResponse
import unnamed.CommentAddedEvent
import unnamed.Navigator
import unnamed.OrderDetailResponse
import unnamed.StatusViewController
import org.jetbrains.anko.support.v4.act
import unnamed.addTo
import unnamed.applyIoMainSchedulers
import unnamed.bindOrderItems
import unnamed.PhoneUtils
import unnamed.createSubscriber
import unnamed.subscribe
import org.jetbrains.anko.support.v4.ctx
import unnamed.show
import unnamed.formatDuration
import unnamed.hide
import unnamed.isNullOrEmpty
import org.jetbrains.anko.onClick
import unnamed.ToastUtil
import unnamed.statusText
import unnamed.formatMoney

class OrderDetailsFragment : BaseFragment(), OrderDetailsView {
    private var orderNo = ""
    /**
     * Stays 0 until showDetail runs; cancel and receipt clicks are ignored while it is 0.
     */
    private var orderId = 0L


    private lateinit var statusViewController: StatusViewController
    private lateinit var mCopyManager: ClipboardManager
    /**
     * Goods of the loaded order, handed to the comment screen.
     */
    private var shopList: List<GoodCartListResponse.CartItem> = emptyList()

    // reuses an attached presenter fragment, otherwise adds a new one
    private val presenter by lazy {
        val tag = OrderDetailsPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // A missing or detached presenter is replaced; the new one gets this fragment's arguments
        // and is added under container id 0, so it has no view.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as OrderDetailsPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as OrderDetailsPresenter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_order_info
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        statusViewController = StatusViewController(ctx, llOrderInfo)
        mCopyManager =
                act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Touching the lazy property creates or finds the presenter as soon as the view is bound.
        presenter
        createSubscriber {
            subscribe<CommentAddedEvent> {
                presenter.loadDetail()
            }
        }
    }

    override fun initView() {
        super.initView()
        btnCopyOrderOn.onClick {
            // Copies orderNo, which is empty until the detail loads; showDetail hides this button
            // when it is empty.
            mCopyManager.primaryClip = ClipData(
                    ClipData.newPlainText("order_on", orderNo)
            )
            ToastUtil.show("订单号已复制成功")
        }
        tvCancel.onClick {
            if (orderId == 0L) return@onClick
            DialogHelper.showConfirm(ctx, "确定取消该订单吗？", { _, _ ->
                presenter.cancelOrder(orderId)
            })
        }
        tvContact.onClick {
            DialogHelper.showConfirm(ctx, "您确定联系客服${getString(R.string.kefu_phone)}？", { _, _ ->
                PhoneUtils.dial(this, getString(R.string.kefu_phone))
            })
        }
        tvPay.onClick {
            Navigator.payOrder(ctx, orderId)
        }

        tvReceiver.onClick {
            if (orderId == 0L) return@onClick
            DialogHelper.showConfirm(ctx, "确认已收到商品？", { _, _ ->
                presenter.confirmReceipt(orderId)
            })
        }
        tvComment.onClick {
            Navigator.openComment(ctx, orderId, shopList)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showDetail(item: OrderDetailResponse) {

        orderNo = item.orderNo
        orderId = item.orderId

        if (TextUtils.isEmpty(orderNo)) {
            btnCopyOrderOn.hide()
        } else {
            btnCopyOrderOn.show()
        }

        // Seconds left until 24 hours after creation; an order created 23 hours ago gives 3600,
        // and an older order than 24 hours gives a negative value.
        val second = (DateTime(item.createTime.time).plusHours(24).millis - DateTime(
                Date().time
        ).millis) / 1000

        // Started before updateStatusButtons, which stops it again for any non-zero status, so
        // only unpaid orders keep a running timer.
        startCountdown(second)

        updateStatusButtons(item.orderStatus, item.isEvaluate)

        tvTitle.text = "${item.receiverName}  ${item.receiverMobile}"
        tvAddress.text = Html.fromHtml(item.address)
        tvPickUpPrice.text = "￥${formatMoney(item.shippingMoney)}"

        tvPrice.text = "￥${formatMoney(item.payMoney)}"
        // Goods total is pay money minus shipping, e.g. 105 paid with 5 shipping shows 100.
        tvTotalPrice.text = "￥${formatMoney(item.payMoney.minus(item.shippingMoney))}"
        tvMsg.text = if (TextUtils.isEmpty(item.buyerMessage)) "无" else item.buyerMessage
        tvOrderOn.text = "订单号：${item.orderNo}"
        tvCreateTime.text = "下单时间：${DateTime(item.createTime).toString("yyyy-MM-dd HH:mm:ss")}"

        shopList = item.orderGoods
        if (!shopList.isNullOrEmpty()) {
            llShopsInfo.bindOrderItems(ctx, item.orderGoods, item.shopName, -1)
        } else {
            llShopsInfo.hide()
        }
    }

    override fun showCancelled() {
        // Status 5 is passed as the cancelled state; no action button shows for it.
        updateStatusButtons(5, 0)
    }

    override fun showCompleted() {
        // Status 3 with isEvaluate 0 leaves only the comment button visible.
        updateStatusButtons(3, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows only the action buttons that fit the given order status.
     */
    private fun updateStatusButtons(status: Int, isEvaluate: Int) {
        // Any non-zero status hides the timer and clears disposables, which ends the countdown
        // subscription.
        if (status != 0) {
            tvTimer.hide()
            disposables.clear()
        }

        tvPayStatus.text = statusText(status)
        // Every button is hidden first, so statuses not listed below, such as 1 or 5, show none.
        tvCancel.hide()
        tvPay.hide()
        tvReceiver.hide()
        tvComment.hide()
        when (status) {
            0 -> {
                tvCancel.show()
                tvPay.show()
            }
            2 -> {
                tvReceiver.show()
            }
            3 -> {
                // Returning early keeps the comment button hidden once isEvaluate is 1.
                if (isEvaluate == 1) return
                tvComment.show()
            }
            4 -> {
                if (isEvaluate == 1) return
                tvComment.show()
            }
        }

    }


    private fun startCountdown(second: Long) {
        // One second or less left, including negative values, hides the timer without starting a
        // countdown.
        if (second > 1) {
            tvTimer.show()
            tvTimer.text = "剩余：${second.formatDuration(second)}"
            // Emits 0, 1, 2 and so on each second, limited to `second` ticks; with second = 3 the
            // ticks 0, 1 and 2 show 3, 2 and 1 seconds left.
            Observable.interval(1, TimeUnit.SECONDS)
                .take(second).applyIoMainSchedulers().subscribe(
                    Consumer<Long> { l ->
                        tvTimer.text = "剩余：${second.formatDuration(second - l)}"
                        // On the last tick, e.g. l = 2 for second = 3, the order is shown as
                        // cancelled, which also clears this subscription.
                        if (l + 1 >= second) updateStatusButtons(5, 0)
                    },
                    ErrorIgnoringConsumer
                ).addTo(disposables)
        } else {
            tvTimer.hide()
        }
    }

}
