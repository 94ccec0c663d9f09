/*
 * Drives an order confirmation screen: the presenter reports loaded order data through
 * showOrderCreated, which fills in the goods, the address, the pick-up store, the express company
 * and the prices. The selected ids, the pay type, the delivery mode and the two server amounts are
 * kept in fields. The click handlers set up in initView change these fields and redraw the price
 * lines through showPrices. The submit handler checks the fields and hands them to
 * presenter.submitOrder. showOrderSubmitted then posts a cart update and navigates according to
 * the pay type.
 */
package com.valrelix.fransnana.ui.order

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.valrelix.fransnana.R
import com.valrelix.fransnana.ui.pub.PayTypeFragment
import com.valrelix.fransnana.ui.pub.PickUpTypeFragment
import com.valrelix.fransnana.ui.pub.SelectBoxFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.fm_confirm_order.*
import org.joda.money.Money
import unnamed.AddressListResponse
import unnamed.CartUpdateEvent
import unnamed.GoodCartListResponse
import unnamed.Navigator
import unnamed.OrderConfirm
import unnamed.OrderIdResponse
import unnamed.OrderSku
import unnamed.RxBus
import unnamed.StatusViewController
import unnamed.ToastUtil
import unnamed.bindOrderItems
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.act
import unnamed.getCurrency
import unnamed.hide
import unnamed.isNullOrEmpty
import unnamed.show
import unnamed.lazyFragment

class ConfirmOrderFragment() :
    BaseFragment(),
    ConfirmOrderView {
    /**
     * Reading this delegated property in onViewBound runs its getter when the view is bound, not
     * at the first click that needs the presenter.
     */
    private val presenter by lazyFragment<ConfirmOrderPresenter>()
    /**
     * These lists start empty and are replaced in showOrderCreated, so the isNullOrEmpty checks in
     * the click handlers reject taps made before the data arrives.
     */
    private var stores: List<OrderConfirm.DeliveryAddress> = ArrayList()
    private var logisticsCompanies: List<OrderConfirm.ExpressCompany> = ArrayList()
    private var goods: List<GoodCartListResponse.CartItem> = ArrayList()
    private lateinit var mStatusView: StatusViewController
    /* 支付方式*/
    private var orderType = 0

    /*  自提方式*/
    private var pickUpType = 0
    /* 当前收货地址 */
    private var addressId: Long? = null
    /**
     * Not set when the data loads; it is set only when the user switches to pick-up or picks a
     * store, so submitting in pick-up mode needs one of those steps first.
     */
    private var storeId: Long? = null
    /**
     * Defaults to the first express company in showOrderCreated, and only when the order has an
     * address.
     */
    private var companyId: Long? = null
    /**
     * Both amounts come from showOrderCreated and are reused whenever a later selection redraws
     * the prices.
     */
    private var goodsPrice = getCurrency()
    private var pickUpPrice = getCurrency()

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        mStatusView = StatusViewController(ctx, llOrder)
        presenter
    }

    // 显示地址
    private fun showAddress(id: Long, userSummary: String, address: Spanned, isDefaultAddress: Int) {
        addressId = id
        tvAddAddress.hide()
        llDefaultAddress.show()
        tvTitle.text = userSummary

        if (isDefaultAddress == 1) {
            // The prefix is 6 characters long, so the span from 0 to 6 colours exactly the label
            // and leaves the address text plain.
            val b = SpannableStringBuilder("[默认地址]")
            b.append(address)
            b.setSpan(
                    ForegroundColorSpan(Color.parseColor("#7A16BD")), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvAddress.text = b
        } else
            tvAddress.text = address
    }

    private fun showGoods(goodsList: List<GoodCartListResponse.CartItem>, shopName: String) {
        // An empty list hides the shop block and shows a zero count; otherwise the value returned
        // by bindOrderItems is shown as the item count.
        if (goodsList.isEmpty()) {
            llShops.hide()
            tvGoodsTotalNum.text = "商品金额(0件)"
            return
        } else {
            val goodsGroup = llShops.bindOrderItems(ctx, goodsList, shopName, -1)
            tvGoodsTotalNum.text = "商品金额($goodsGroup" + "件)"
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showPrices(wayPrice: Money, goodPrice: Money) {
        this@ConfirmOrderFragment.tvPickUpPrice.text = "￥${wayPrice.amount}"
        this@ConfirmOrderFragment.tvPrice.text = "￥${goodPrice.amount}"
        // With joda-money, plus needs both amounts in the same currency. For example, shipping of
        // 10.00 plus goods of 89.50 shows a total of 99.50.
        this@ConfirmOrderFragment.tvTotalPrice.text = "￥${wayPrice.plus(goodPrice).amount}"
    }

    @SuppressLint("SetTextI18n")
    override fun showOrderCreated(item: OrderConfirm) {
        mStatusView.showContent()
        goods = item.cartList
        showGoods(goods, item.shop.shopName)

        // The stores and companies are read only inside this branch; without an address the lists
        // keep their earlier values (empty at first) and companyId stays null.
        item.address?.let {
            showAddress(
                    it.id,
                    "${it.consigner}  ${it.mobile}",
                    Html.fromHtml("${it.addressInfo}  ${it.address}"),
                    it.isDefault
            )


            stores = item.pickUpAddress.data
            // Only the first store's text is shown here; storeId is left unset.
            if (!stores.isNullOrEmpty()) {

                val store = stores.first()
                tvStoreAddress.text =
                        "${store.provinceName}${store.cityName}${store.dictrictName}${store.address}"

            }
            logisticsCompanies = item.expressCompanyList
            // The company row is hidden first and shown again only when at least one company
            // exists.
            llPickUpCompany.hide()
            if (!logisticsCompanies.isNullOrEmpty()) {

                val company = logisticsCompanies.first()
                llPickUpCompany.show()
                companyId = company.coId
                tvPickUpType.text = company.companyName
            }

        } ?: run {
            // With no address, the add prompt is shown and both selection texts are cleared; their
            // click handlers treat empty text as "nothing to choose".
            tvAddAddress.show()
            llDefaultAddress.hide()
            tvStoreAddress.text = ""
            tvPickUpType.text = ""
        }


        goodsPrice = item.countMoney
        pickUpPrice = item.pickUpMoney
        // Shipping starts as the first company's fee, which matches the default companyId, or zero
        // when there is no company.
        showPrices(if (logisticsCompanies.isNullOrEmpty()) {
            getCurrency()
        } else logisticsCompanies[0].expressFee, item.countMoney)
    }

    override fun showOrderSubmitted(item: OrderIdResponse) {
        RxBus.INSTANCE.post(CartUpdateEvent())
        // Any other orderType value skips navigation; the cart event is still posted.
        when (orderType) {

            0 -> {
                Navigator.openOrderDetail(ctx, item.orderId)
            }

            4 -> {
                val context = ctx
                context
                        .startActivity(SingleFragmentActivity.createIntent(
                                context,
                                SingleFragmentActivity.Option(
                                        "我的订单", MineOrderFragment::class.java
                                )
                        ))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_confirm_order
    }

    /**
     * An empty result shows the status view's error state instead of the order content.
     */
    override fun showEmpty() {
        mStatusView.showError()
    }

    override fun initView() {
        super.initView()

        llPayType.onClick {
            PayTypeFragment.show(fm, object : PayTypeFragment.TypeSelectListener {
                override fun onTypeSelected(type: Int, label: String) {
                    // Picker type 1 is stored as 4, and every other type is stored as 0; the
                    // reverse mapping passed below preselects the current choice when the picker
                    // reopens.
                    orderType = if (type == 1) 4 else 0
                    tvPay.text = label
                }
            }, if (orderType == 4) 1 else 0)
        }

        llPickup.onClick {
            PickUpTypeFragment.show(fm, object : PayTypeFragment.TypeSelectListener {
                override fun onTypeSelected(type: Int, label: String) {
                    pickUpType = type
                    // Switching to express shows the company row only if companies exist.
                    // Switching to pick-up defaults storeId to the first store, so the submit
                    // check for a store can pass.
                    if (type == 0) {
                        if (!logisticsCompanies.isNullOrEmpty())
                            llPickUpCompany.show()
                        llStore.hide()
                    } else {

                        llPickUpCompany.hide()

                        if (!stores.isNullOrEmpty()) {
                            llStore.show()
                            storeId = stores.first().id
                        }
                    }
                    tvPickUp.text = label
                    // The shipping line follows the mode: the chosen company's fee or the pick-up money.
                    showPrices(if (type == 0) logisticsCompanies.firstOrNull { it.coId == companyId }?.expressFee ?: getCurrency() else pickUpPrice, goodsPrice)
                }
            }, pickUpType)
        }

        // After a new address is saved, the whole confirmation is reloaded, which also refreshes
        // the stores, the companies and the prices.
        tvAddAddress.onClick {
            Navigator.showAddressEdit(act, "新建收货地址", null) {
                presenter.loadConfirmation()
            }
        }

        // Picking an existing address only redraws the address block; the stores, companies and
        // prices are not reloaded.
        llDefaultAddress.onClick {
            Navigator.selectAddress(
                    act, "选择收货地址"
            ) { address: AddressListResponse.AddressItem? ->
                address?.let {
                    addressId = it.id
                    val addr =
                            Html.fromHtml("${it.addressInfo}  ${it.address}")
                    showAddress(it.id, "${it.consigner}  ${it.mobile}", addr, it.isDefault)
                }
            }
        }

        tvStoreAddress.onClick {
            // Empty text means no data was loaded, so the field's hint is shown as the message.
            if (TextUtils.isEmpty(tvStoreAddress.text)) {
                ToastUtil.show(tvStoreAddress.hint)
                return@onClick
            }
            if (stores.isNullOrEmpty()) {
                ToastUtil.show("当前货品不支持自提方式")
                return@onClick
            }
            // Each store id becomes the option's stamp, which onSelect writes back to storeId.
            val allUsers: List<SelectBoxFragment.BoxOption> = stores.map {
                SelectBoxFragment.BoxOption(
                        0, it.id, "${it.provinceName}${it.cityName}${it.dictrictName}${it.address}"
                )
            }
            SelectBoxFragment.show(fm, "选择自提地址", allUsers, object : SelectBoxFragment.OnSelectListener {
                override fun onSelect(item: SelectBoxFragment.BoxOption) {
                    storeId = item.stamp
                    // Every store shows the same pick-up money, whichever store is chosen.
                    showPrices(pickUpPrice, goodsPrice)
                }
            })
        }

        tvPickUpType.onClick {
            if (TextUtils.isEmpty(tvPickUpType.text)) {
                ToastUtil.show(tvPickUpType.hint)
                return@onClick
            }
            if (logisticsCompanies.isNullOrEmpty()) {
                ToastUtil.show("当前货品还没有配置快递公司")
                return@onClick
            }
            // The company's default flag is passed as the option's first field, unlike the store
            // options, which pass 0.
            val allUsers: List<SelectBoxFragment.BoxOption> = logisticsCompanies.map {
                SelectBoxFragment.BoxOption(

                        it.isDefault, it.coId, it.companyName
                )
            }
            SelectBoxFragment.show(fm, "选择物流公司", allUsers, object : SelectBoxFragment.OnSelectListener {
                override fun onSelect(item: SelectBoxFragment.BoxOption) {
                    companyId = item.stamp
                    // The fee is looked up again by coId; if no company matches, zero currency is
                    // shown as the shipping cost.
                    val company = logisticsCompanies.firstOrNull { it.coId == item.stamp }
                    showPrices((company?.expressFee) ?: getCurrency(), goodsPrice)
                }
            })
        }

        tvSubmitOrder.onClick {
            // The checks run in order and stop at the first failure: address, then goods, then the
            // id that the current delivery mode needs.
            if (addressId == null) {
                ToastUtil.show("请先选择收货地址")
                return@onClick
            }
            if (goods.isNullOrEmpty()) {
                ToastUtil.show("当前没有可提交的订单")
                return@onClick
            }
            if (companyId == null && pickUpType == 0) {
                ToastUtil.show("当前订单不支持商家配送")
                return@onClick
            }

            if (storeId == null && pickUpType == 1) {
                ToastUtil.show("当前订单不支持门店自提")
                return@onClick
            }
            // Only the chosen mode's id goes with the order.
            presenter.submitOrder(
                    orderType, addressId!!, goods.map { OrderSku(it.num, it.skuId) }, storeId.takeIf { pickUpType == 1 }, companyId.takeIf { pickUpType == 0 }, etMsg.text.trim()
                    .toString()
            )
        }
    }
}
