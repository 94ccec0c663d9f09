/*
 * Shows the cart as a paged list in which items can be selected one at a time, by shop group or
 * all at once, and the selection can then be deleted or sent to order confirmation. The fragment
 * owns the two select-all boxes, the edit toggle and the bottom bars. The nested adapter owns the
 * selection state (selectedIds and allChecked) and writes the price and quantity totals back into
 * the fragment's views. Quantity changes go through the presenter before the list is updated.
 * Order, cart and login events make the presenter refresh.
 */
package com.valrelix.fransnana.ui.buyer

import android.annotation.SuppressLint
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import com.valrelix.fransnana.R
import com.valrelix.fransnana.ui.index.IndexActivity
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.UpdateBuyNumFragment
import com.garravio.base.ui.widgets.NumberLayout
import kotlinx.android.synthetic.main.fm_buyer_list.*
import unnamed.AndroidUtils
import unnamed.BaseAdapterViewHolder
import unnamed.CartUpdateEvent
import org.jetbrains.anko.onClick
import unnamed.GoodCartListResponse
import unnamed.ImageLoader
import unnamed.LogUtil
import unnamed.LoginEvent
import unnamed.Navigator
import unnamed.OrderChangedEvent
import unnamed.OrderSku
import unnamed.ToastUtil
import org.jetbrains.anko.support.v4.act
import unnamed.createSubscriber
import org.jetbrains.anko.support.v4.ctx
import unnamed.getCurrency
import unnamed.hide
import unnamed.isNullOrEmpty
import unnamed.setFragmentResult
import unnamed.show

/**
 * 采购单
 */
class BuyerFragment : SingleTypePageListFragment<GoodCartListResponse.CartItem>(), BuyerContract {

    /**
     * On first use, looks for a presenter fragment in fm, tagged with its class's canonical name.
     * If none is found, or the one found is detached, it creates a new one, hands it this
     * fragment's arguments and adds it without a view. commitAllowingStateLoss lets the add go
     * through even after state has been saved, instead of throwing.
     */
    val presenter: BuyerPresenter by lazy {
        val fm = fm
        var fragment = fm.findFragmentByTag(BuyerPresenter::class.java.canonicalName)
        if (fragment == null || fragment.isDetached) {
            val f = Fragment.instantiate(context, BuyerPresenter::class.java.canonicalName, null)
            fragment = f
            f.arguments = arguments
            val ft = fm.beginTransaction()
            ft.add(fragment, BuyerPresenter::class.java.canonicalName)
            ft.commitAllowingStateLoss()
        }
        return@lazy fragment as BuyerPresenter
    }

    /**
     * Returns the same lazy instance, so the first call here is what adds the presenter fragment.
     */
    override fun createPresenter(): BasePresenter<*> = presenter

    /**
     * Created along with the fragment, before any views exist, and kept for its whole life; it
     * reads the fragment's list and views through its back-reference.
     */
    private var buyerAdapter = BuyerAdapter(this)
    override fun getLayoutId(): Int {
        return R.layout.fm_buyer_list
    }

    private var editable = false
    /**
     * When true, the bottom buy bar is hidden, and tapping edit shows a toast instead of entering
     * edit mode.
     */
    private var batchMode = true
    /**
     * Clears every selection and both select-all boxes before switching the bar, so it needs the
     * views to be bound already.
     */
    fun setBatchMode(batchMode: Boolean) {
        this.batchMode = batchMode
        with(buyerAdapter) { this.selectAll(false) }

        cbAll.isChecked = false
        cbTotalAll.isChecked = false
        if (batchMode) {
            llBuyBottom.hide()
        } else {
            llBuyBottom.show()
        }
    }

    /**
     * Keeps the adapter state and both checkboxes in step. notifyDataSetChanged re-binds the rows,
     * and each bind calls updateTotals again.
     */
    private fun selectAll(selected: Boolean) {
        buyerAdapter.selectAll(selected)
        // 更新UI
        cbAll.isChecked = selected
        cbTotalAll.isChecked = selected
        adapter.notifyDataSetChanged()
        // 更新总计
        if (batchMode) {
            buyerAdapter.updateTotals()
        }
    }

    override fun createDelegate(): BuyerAdapter {
        return buyerAdapter
    }

    override fun onItemClick(i: Int, item: GoodCartListResponse.CartItem) {
        super.onItemClick(i, item)
        Navigator.openGoodsDetail(ctx, item.goodsId)
    }

    override fun initView() {
        super.initView()
        // The back button is hidden when the host is IndexActivity (see onViewBound).
        ivBack.onClick {
            setFragmentResult()
        }

        // Editing shows the delete bar llEdit in place of the totals bar. Each toggle clears the
        // selection, so nothing picked for deleting carries over to checkout, or the other way
        // round.
        tvEditable.onClick {
            if (!editable && batchMode) {
                ToastUtil.show("还没有采购单哦!")
                return@onClick
            }
            editable = !editable
            tvEditable.text = if (editable) "完成" else "编辑"
            if (editable) {
                llEdit.show()
                llBuyTotal.hide()
            } else {
                llEdit.hide()
                llBuyTotal.show()
            }
            selectAll(false)
        }

        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state.
        cbAll.onClick {
            val selected = cbAll.isChecked
            selectAll(selected)
        }
        cbTotalAll.onClick {
            val selected = cbTotalAll.isChecked
            selectAll(selected)
        }
        tvDelete.onClick {
            if (buyerAdapter.selectedIds.isNullOrEmpty()) {
                ToastUtil.show("请先选择要删除的货品!")
                return@onClick
            }
            // The selected cart ids are sent as one comma-separated string, for example [12, 15]
            // becomes "12,15".
            val ids = buyerAdapter.selectedIds.joinToString(",")
            presenter.deleteOrders(ids)
        }
        tvTotalNum.onClick {
            val itemIds = buyerAdapter.selectedIds
            if (itemIds.isEmpty()) {
                ToastUtil.show("请先选择要结算的货品!")
                return@onClick
            }
            // Maps the ids back to items in the current list; an id that is no longer in the list
            // is dropped without notice.
            val selectItems = mutableListOf<GoodCartListResponse.CartItem>()
            itemIds.forEach { id ->
                val item = list.find { it.cartId == id }
                if (item != null) {
                    selectItems.add(item)
                }
            }
            // childCardIds lists the cart ids of one shop group, and the first id is the group's
            // head. The first selected item of each group counts once, whichever it is. More
            // than one such item means more than one shop is selected, so checkout is refused. An
            // unparseable list gives -1 and is not counted.
            var crossShop = 0
            selectItems.forEach {
                val id = try {
                    it.childCardIds.split(",")[0].toLong()
                } catch (e: Exception) {
                    LogUtil.error(e, "");-1L
                }
                // Example: A and B both have "5,6" and C has "9". A is counted as its group's
                // first pick, B is skipped because the first item with "5,6" is A (compared by
                // identity), and C is counted, so the count is 2 and checkout is refused.
                if (id != -1L && selectItems.first { other -> other.childCardIds == it.childCardIds } === it) {
                    crossShop++
                }
            }
            if (crossShop > 1) {
                ToastUtil.show("暂不支持跨店结算!")
                return@onClick
            }
            // Each sku carries the item's current num, which updateItemNum keeps up to date.
            val skus = selectItems.map {
                OrderSku(it.num, it.skuId)
            }
            Navigator.openOrderConfirm(ctx, skus)
        }
    }

    /**
     * Inside IndexActivity, the title bar is pushed below the status bar and made status-bar plus
     * action-bar tall. The safe cast leaves the height as it is if the params are not AppBarLayout
     * params.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        if (act is IndexActivity) {
            ivBack.hide()
            rlTitle.setPadding(0, AndroidUtils.getStatusBarHeight(ctx), 0, 0)
            val appBarLayout =
                rlTitle.layoutParams as? AppBarLayout.LayoutParams
            appBarLayout?.height =
                AndroidUtils.getStatusBarHeight(ctx) +
                        AndroidUtils.getActionBarHeight(ctx)
        }
        // Each of the three events just reloads the list from the presenter.
        createSubscriber {
            subscribe(OrderChangedEvent::class.java) {
                presenter.refresh()
            }
            subscribe(CartUpdateEvent::class.java) {
                presenter.refresh()
            }
            subscribe(LoginEvent::class.java) {
                presenter.refresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class BuyerAdapter(private val fragment: BuyerFragment) : BaseAdapterViewHolder<GoodCartListResponse.CartItem>(R.layout.fm_buyer_item) {

        /**
         * Cart ids of the selected rows. toggleSelection keeps them free of duplicates; the
         * fragment only reads them.
         */
        var selectedIds = mutableListOf<Long>()
            private set

        /**
         * While true, every bound row shows both of its boxes checked, whatever selectedIds holds.
         */
        private var allChecked = false

        /**
         * true adds every cartId in the fragment's list, for example a list of 1, 2, 3 gives [1,
         * 2, 3]; false clears the list completely.
         */
        fun selectAll(selected: Boolean) {
            allChecked = selected
            if (allChecked) {
                fragment.list.forEach {
                    toggleSelection(true, it.cartId)
                }
            }
            if (!allChecked) {
                selectedIds.clear()
            }
        }

        override fun isForViewType(item: Any): Boolean {
            return item is GoodCartListResponse.CartItem
        }

        override fun onBindItem(item: GoodCartListResponse.CartItem, i: Int) {
            super.onBindItem(item, i)

            val cardHead: LinearLayout = findViewById<View>(R.id.llCardHeader) as LinearLayout
            val nlGoods: NumberLayout = findViewById<View>(R.id.nlGoods) as NumberLayout
            val cbCardGoods: CheckBox = findViewById<View>(R.id.cbCardShop) as CheckBox
            val cbGoods: CheckBox = findViewById<View>(R.id.cbGoods) as CheckBox

            setTextView(R.id.tvShopTitle, item.shopName)
            setTextView(R.id.tvGoodsTitle, item.goodsName)
            setTextView(R.id.tvGoodPrice, "￥${item.price.amount}")
            ImageLoader.loadUrl(
                fragment.ctx,
                findViewById<View>(R.id.ivShop) as ImageView,
                item.pictureInfo?.picCover ?: ""
            )
            if (!TextUtils.isEmpty(item.skuName)) {
                setTextView(R.id.tvSkuName, item.skuName)
            }
            if (TextUtils.isEmpty(item.skuName)) {
                findViewById<View>(R.id.tvSkuName).hide()
            } else {
                findViewById<View>(R.id.tvSkuName).show()
            }
            nlGoods.setMinNum(item.minBuy)
            nlGoods.setMaxNum(item.stock)
            nlGoods.selectNum(item.num)
            // 判断是否为该店铺的第一个货品
            val firstId = try {
                item.childCardIds.split(",")[0].toLong()
            } catch (e: Exception) {
                LogUtil.error(e, "");-1L
            }
            if (item.cartId == firstId) {
                cardHead.show()
            } else {
                cardHead.hide()
            }

            // The shop box is checked only when every id in the item's group is selected.
            var shopSelected = true
            val cardIds = item.childCardIds.split(",")
            if (!cardIds.isNullOrEmpty()) {
                cardIds.forEach {
                    if (!selectedIds.contains(it.toLong())) {
                        shopSelected = false
                    }
                }
            } else {
                shopSelected = false
            }
            cbCardGoods.isChecked = allChecked || shopSelected

            cbGoods.isChecked = allChecked || selectedIds.contains(item.cartId)
            // Writes the box's state back into the selection, so rows bound while allChecked is
            // true add their ids. The totals are then recomputed on every bind.
            toggleSelection(cbGoods.isChecked, item.cartId)
            updateTotals()
        }

        private fun toggleSelection(selected: Boolean, cardId: Long) {
            if (selected) {
                if (!selectedIds.contains(cardId)) {
                    selectedIds.add(cardId)
                }
            } else {
                if (selectedIds.contains(cardId)) {
                    selectedIds.remove(cardId)
                }
            }
        }

        /**
         * Listeners are attached again on each bind and capture the item of that bind.
         */
        override fun onAfterBind(item: GoodCartListResponse.CartItem) {
            super.onAfterBind(item)
            val cbCardGoods: CheckBox = findViewById<View>(R.id.cbCardShop) as CheckBox
            val cbGoods: CheckBox = findViewById<View>(R.id.cbGoods) as CheckBox
            val nlGoods: NumberLayout = findViewById<View>(R.id.nlGoods) as NumberLayout

            // Selects or deselects the whole group. The select-all boxes turn on only when
            // selecting leaves every list item selected, for example 3 of 3; unchecking always
            // turns them off.
            cbCardGoods.onClick {
                val selected = cbCardGoods.isChecked
                val cardIds = item.childCardIds.split(",")
                if (!cardIds.isNullOrEmpty()) {
                    cardIds.forEach {
                        toggleSelection(selected, it.toLong())
                    }
                }
                applyAllChecked(selected && selectedIds.size == fragment.list.size)
                fragment.adapter.notifyDataSetChanged()
            }

            cbGoods.onClick {
                val selected = cbGoods.isChecked
                toggleSelection(selected, item.cartId)

                applyAllChecked(selected && selectedIds.size == fragment.list.size)
                fragment.adapter.notifyDataSetChanged()
            }
            // A tap opens a dialog bounded by minBuy and stock; the stepper and the dialog both go
            // through updateItemNum.
            nlGoods.setOnHandlerListener(object : NumberLayout.OnHandlerListener {
                override fun onNumClick(num: Int) {
                    UpdateBuyNumFragment.companion.show(fragment.fm, num, item.stock,
                        item.minBuy, object : UpdateBuyNumFragment.OnNumSubmitListener {
                            override fun onNumSubmitted(num: Int) {
                                updateItemNum(nlGoods, item.cartId, num)
                            }
                        })
                }

                override fun onNumChanged(num: Int) {
                    updateItemNum(nlGoods, item.cartId, num)
                }

            })
        }

        /**
         * In the block given to loadOrderStatus, the stepper shows the new num and the item is
         * taken out and put back at the same index with its new num. The re-bind that follows
         * refreshes the totals.
         */
        private fun updateItemNum(
            nlGoods: NumberLayout,
            cartId: Long,
            num: Int
        ) {
            fragment.presenter.loadOrderStatus(cartId, num) {
                nlGoods.selectNum(num)
                fragment.list.find { it.cartId == cartId }?.apply {
                    val index = fragment.list.indexOf(this)
                    fragment.list.remove(this)
                    this.num = num
                    fragment.list.add(index, this)
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * Changes the flag and both boxes without touching selectedIds.
         */
        private fun applyAllChecked(selected: Boolean) {
            allChecked = selected
            fragment.cbAll.isChecked = selected
            fragment.cbTotalAll.isChecked = selected
        }

        /**
         * Starts from getCurrency() and adds price × num for each selected id found in the list.
         * For example, 10.00 × 3 plus 5.50 × 2 gives 41.00, and the count reads 结算(5).
         */
        @SuppressLint("SetTextI18n")
        fun updateTotals() {
            // 已选总数
            var price = getCurrency()
            var totalNum = 0
            val list = fragment.list
            selectedIds.forEach { id ->
                val item = list.find { it.cartId == id }
                if (item != null) {
                    price = price.plus(item.price.multipliedBy(item.num.toLong()))
                    totalNum += item.num
                }
            }
            fragment.tvTotalPrice.text = "￥${price.amount}"
            fragment.tvTotalNum.text = "结算($totalNum)"
        }
    }

}
