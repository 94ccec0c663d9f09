/*
 * Shows a paged list of orders, with each row drawn by OrderItemHolder, and sends taps and row
 * buttons either to other screens or to OrderListPresenter. The presenter is a viewless fragment
 * created lazily and shared by the list and every holder through the presenter property. Each row
 * binds in two passes. onBindItem fills the goods section and picks which action button shows from
 * orderStatus, then onAfterBind sets the click handlers on those buttons. Cancelling and
 * confirming receipt ask for confirmation in a dialog before reaching the presenter.
 */
package com.valrelix.fransnana.ui.order

import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.EmptyListFragment
import unnamed.AdapterDelegate
import unnamed.BaseAdapterViewHolder
import unnamed.DialogHelper
import unnamed.Navigator
import unnamed.OrderListResponse.OrderListItem
import unnamed.bindOrderItems
import unnamed.hide
import org.jetbrains.anko.onClick
import unnamed.show
import org.jetbrains.anko.support.v4.withArguments

open class OrderListFragment : SingleTypePageListFragment<OrderListItem>() {

  //OrderListPresenter对象的懒加载
  val presenter: OrderListPresenter by lazy<OrderListPresenter> {
    val tag = OrderListPresenter::class.java.canonicalName
    // The presenter is looked up by its class-name tag first, so an instance already in fm is
    // reused rather than adding a second one when the view is rebuilt.
    var fragment: OrderListPresenter? = fm.findFragmentByTag(tag) as OrderListPresenter?
    if (fragment == null || fragment!!.isDetached) {
      // Container id 0 adds the presenter without a view, and it gets this fragment's arguments so
      // both see the same inputs.
      fragment = Fragment.instantiate(context, tag, null) as OrderListPresenter
      fragment!!.arguments = arguments
      fm.beginTransaction()
          .add(0, fragment!!, tag)
          .commitAllowingStateLoss()
    }
    fragment!!
  }

  override fun createPresenter(): BasePresenter<*> = presenter

  override fun createDelegate(): AdapterDelegate<OrderListItem> = createAdapter()

  override fun onItemClick(position: Int, model: OrderListItem) {
    super.onItemClick(position, model)
    Navigator.openOrderDetail(requireContext(), model.orderId)
  }

  fun createAdapter() = OrderItemHolder(this)

  override fun onViewBound(view: View) {
    super.onViewBound(view)
    // Puts an empty-state fragment with the no-orders message and image into the
    // android.R.id.empty slot; replace keeps only one copy if the view is bound again.
    fm.beginTransaction().replace(android.R.id.empty, EmptyListFragment().withArguments(
            "info" to "您还没有相关订单","image" to R.drawable.ic_order_empty)).commitAllowingStateLoss()
  }


  override fun onDestroyView() {
    super.onDestroyView()
  }

  class OrderItemHolder(private val fragment: OrderListFragment) : BaseAdapterViewHolder<OrderListItem>(R.layout.fm_order_list_item) {

    override fun isForViewType(any: Any): Boolean {
      return any is OrderListItem
    }

    /**
     * bindStatus makes the super.onBindItem call, so the base binding runs before the row's own
     * views are set.
     */
    override fun onBindItem(model: OrderListItem, position: Int) {
      //订单下商品
      bindStatus(model, position)
    }

    override fun onAfterBind(model: OrderListItem) {
      //订单状态控制
      bindOrderActions(model)
    }

    private fun bindOrderActions(model: OrderListItem) {
      // The base onAfterBind runs here, before any click handler is set.
      super.onAfterBind(model)
      val orderCancel = findViewById<View>(R.id.tvOrderCancel) as TextView //取消订单
      val orderPay = findViewById<View>(R.id.tvOrderPay) as TextView //立即付款
      val orderReceiver = findViewById<View>(R.id.tvReceiver) as TextView //确认收货
      val orderComment = findViewById<View>(R.id.tvComment) as TextView //评论，评论过的不显示
      // Handlers are set again on every bind and capture this model, so a recycled row always acts
      // on the order it currently shows.
      orderCancel.onClick {
        DialogHelper.showConfirm(fragment.requireContext(), "确定取消该订单吗？", { _, _ ->
          fragment.presenter.cancelOrder(model.orderId)
        })
      }
      orderPay.onClick {
        Navigator.payOrder(fragment.requireContext(), model.orderId)
      }
      orderReceiver.onClick {
        DialogHelper.showConfirm(fragment.requireContext(), "确认已收到商品？", { _, _ ->
          fragment.presenter.confirmReceipt(model.orderId)
        })
      }
      orderComment.onClick {
        Navigator.openComment(fragment.requireContext(), model.orderId, model.orderItemList)
      }
    }

    private fun bindStatus(model: OrderListItem, position: Int) {
      super.onBindItem(model, position)
      //订单商品栏
      val llOrder = findViewById<View>(R.id.llShops) as LinearLayout
      //订单按钮控制栏
      val llStatus = findViewById<View>(R.id.llStatus) as LinearLayout
      val orderItems = model.orderItemList
      // A non-empty goods list is drawn by bindOrderItems, which also gets the shop name and
      // status.
      if (orderItems.isEmpty()) {
        //隐藏订单内商品列表
        llOrder.hide()
      } else {
        //控制订单内商品列表的显示
        llOrder.bindOrderItems(fragment.requireContext(), orderItems, model.shopName, model.orderStatus)
      }
      // Every child of llStatus is hidden first, then at most one is shown by its index: 0 when
      // orderStatus is 0, 1 when it is 2, and 2 when it is 3 or 4 and isEvaluate is not 1. For
      // example, status 4 with isEvaluate 0 shows only the third child, and status 1 shows none.
      val childCount = llStatus.childCount
      val orderStatus = model.orderStatus
      val comment = model.isEvaluate
      (0 until childCount).map { llStatus.getChildAt(it) }.forEachIndexed { index, item ->
        item.hide()
        //取消订单，付款
        if (orderStatus == 0 && index == 0) {
          item.show()
        }
        //确认收货
        if (orderStatus == 2 && index == 1) {
          item.show()
        }
        //评论
        if ((orderStatus == 3 || orderStatus == 4) && index == 2 && comment != 1) {
          item.show()
        }
      }
    }

  }

}
