/*
 * Bottom dialog for picking a good's spec values and a quantity before a cart action is confirmed.
 * initView reads the goods details and the add flag from the arguments that show() sets.
 * bindGoodDetails then fills the list with one GoodSpec row per spec and, when skus exist, a
 * trailing StockInfo footer. Spec rows join their choices into a string, and selectSku matches
 * that string against the sku list to set the price, the button and the footer. The footer's
 * NumberLayout calls back into onNumClick and onNumChanged. Confirming passes the chosen sku and
 * the quantity to the listener.
 */
package com.valrelix.fransnana.ui.pub

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.SingleTypeListDialogFragment
import com.garravio.base.ui.pub.UpdateBuyNumFragment
import com.garravio.base.ui.widgets.NumberLayout
import kotlinx.android.synthetic.main.pop_add_shop_card.*
import unnamed.AbsViewHolderDelegate
import unnamed.BaseAdapterViewHolder
import unnamed.formatMoney
import unnamed.AdapterDelegate
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import unnamed.GoodDetailResponse
import unnamed.GoodDetailResponse.GoodSku
import unnamed.GoodDetailResponse.GoodSpec
import unnamed.GoodDetailResponse.StockInfo
import unnamed.ImageLoader
import unnamed.SpecChooser
import org.jetbrains.anko.bundleOf
import unnamed.getScreenHeight
import unnamed.isNullOrEmpty

class AddShopCardFragment : SingleTypeListDialogFragment<Any>(), NumberLayout.OnHandlerListener {

    /**
     * Read from the isAdd argument and passed back unchanged as isAdd in onConfirm.
     */
    private var addMode: Boolean = true

    interface CartConfirmListener {
        fun onConfirm(goodsId: Long, skuId: Long, num: Int, isAdd: Boolean)
    }

    private lateinit var goodDetails: GoodDetailResponse

    private var selectedSku: GoodSku? = null

    private var listener: CartConfirmListener? = null

    private var buyNum = 1

    /**
     * This holds the selected sku's stock, not an id: bindGoodDetails and updateSku assign stock
     * to it, and onNumClick passes it as the quantity ceiling.
     */
    private var skuId = 1

    /**
     * Holds goodDetails.minBuy and serves as the minimum for the footer, the button check and the
     * quantity dialog.
     */
    private var maxNum = 1

    fun setConfirmListener(listener: CartConfirmListener?) {
        this.listener = listener
    }

    class SpecAdapter(private val ctx: Context, private val onSpecChanged: ((String) -> Unit)?)
        : BaseAdapterViewHolder<Any>(R.layout.pop_add_shop_card_item) {

        /**
         * Keyed by spec rank and shared by every row of this adapter. mutableMapOf keeps
         * first-insertion order, so picking rank 0 Red and then rank 1 L joins to "Red;L". That
         * joined string is what selectSku compares with attrValueItems.
         */
        private val specSelections = mutableMapOf<Int, String>()

        override fun isForViewType(item: Any): Boolean {
            return item is GoodSpec
        }

        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)
            item as GoodSpec
            setTextView(R.id.tvSpecName, item.specName)
            val box = findViewById<View>(R.id.box) as FlexboxLayout
            val callback = object : SpecChooser.OnSpecCheckedListener {
                override fun onCheckedChanged(rank: Int, select: String, isCheckAction: Boolean) {
                    specSelections[rank] = select
                    //只有选择Spec才回调
                    if (!isCheckAction) {
                        var finalSpec = specSelections.values.joinToString(";")
                        onSpecChanged?.invoke(finalSpec)
                    }
                }
            }
            SpecChooser.bindSpecItems(ctx, box, position, item, callback)
        }
    }

    private fun updateSku(stock: Int, number : Int){
        skuId = stock
        // the stock footer is always the last item of the list
        val updateIndex = list.lastIndex
        // The footer is replaced rather than mutated, so notifyItemChanged rebinds it with the new
        // stock and number.
        list.removeAt(updateIndex)
        list.add(updateIndex,
            StockInfo(stock, number, maxNum)
        )
        adapter.notifyItemChanged(updateIndex)
    }

    class FooterDelegate(private val callBack: NumberLayout.OnHandlerListener)
        : AbsViewHolderDelegate<Any>(R.layout.pop_add_shop_card_footer) {
        override fun isForViewType(item: Any): Boolean {
            return item is StockInfo
        }

        @SuppressLint("SetTextI18n")
        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)
            val data = item as StockInfo
            val tvBuyNum = findViewById<View>(R.id.tvBuyNum) as NumberLayout
            tvBuyNum.setMaxNum(data.stock)
            tvBuyNum.setMinNum(data.minBuy)
            tvBuyNum.selectNum(data.number)
            tvBuyNum.setOnHandlerListener(callBack)
            val tvUnConsumeNum = findViewById<View>(R.id.tvUnConsumeNum) as TextView
            tvUnConsumeNum.text = "剩余${data.stock}件"
        }
    }

    private fun selectSku(sepc: String, num: Int, isCheckAction: Boolean= true) {
        // If no sku matches, selectedSku becomes null, the price keeps its earlier value and the
        // button turns off.
        selectedSku = goodDetails.skuList.firstOrNull {
            it.attrValueItems == sepc
        }
        if (selectedSku == null) updateSubmitButton(0, maxNum)
        selectedSku?.let {
            // Price is unit price times quantity, e.g. 12.50 with num 3 gives 37.50 before
            // formatMoney.
            tvPrice.text = "￥${formatMoney(it.price.multipliedBy(num.toLong()))}"
            updateSubmitButton(it.stock, maxNum)
            // True when a spec changed, which resets the footer to quantity 1 with the new sku's
            // stock; quantity changes pass false, so the footer keeps its number.
            if (isCheckAction){
                updateSku(it.stock, 1)
            }
        }
    }

    override fun createDelegate(): Nothing? {
        return null
    }

    private fun updateSubmitButton(stock: Int, min:Int) {
        // On only when stock is nonzero and at least min: stock 5 with min 2 turns it on, stock 1
        // with min 2 turns it off; the confirm click checks isSelected.
        btnSub.isSelected = !(stock == 0 || stock < min)
        btnSub.text = if (btnSub.isSelected) "确定" else "库存不足"
    }

    private fun bindGoodDetails() {
        list.clear()
        list.addAll(goodDetails.specList)
        updateSubmitButton(0, 0)
        if (!isNullOrEmpty(goodDetails.skuList)){
            // The first sku is preselected, and its unit price is shown without a quantity
            // multiplier.
            selectedSku = goodDetails.skuList[0]
            skuId = selectedSku!!.stock
            maxNum = goodDetails.minBuy
            list.add(
                StockInfo(skuId, buyNum, maxNum)
            )
            tvPrice.text = "￥${formatMoney(goodDetails.skuList[0].price)}"
            updateSubmitButton(skuId, maxNum)
        }
        adapter.notifyDataSetChanged()
        tvTitle.text = goodDetails.goodsName
        ImageLoader.loadUrl(ctx, ivShop, goodDetails.pictureDetail.picCover)
    }

    override fun defaultDelegates(): Array<AdapterDelegate<Any>> {
        return arrayOf(
            SpecAdapter(ctx) {
                selectSku(it, 1)
            }, FooterDelegate(this)
        )
    }

    override fun onNumClick(goodNumber: Int) {
        // The dialog needs the host's fm, so it opens only under a BaseActivity; a submitted
        // number just rebinds the footer.
        if (activity is BaseActivity) {
            UpdateBuyNumFragment.companion.show(
                (activity as BaseActivity).fm,
                goodNumber,
                skuId,
                maxNum,
                object : UpdateBuyNumFragment.OnNumSubmitListener {
                    override fun onNumSubmitted(number: Int) {
                        updateSku(skuId, number)
                    }
                }
            )
        }
    }

    override fun onNumChanged(goodNumber: Int) {
        buyNum = goodNumber
        // Passing the current sku's own attribute string finds the same sku again, so the price
        // follows the new quantity without a footer reset.
        selectedSku?.let { selectSku(it.attrValueItems, goodNumber, false) }
    }

    override fun initView() {
        super.initView()
        goodDetails = arguments!!.getSerializable("goodsDetails") as GoodDetailResponse
        addMode = arguments!!.getBoolean("isAdd")
        bindGoodDetails()
    }

    override fun initData() {
        super.initData()
        ivClose.onClick {
            dismiss()
        }
        btnSub.onClick {
            // updateSubmitButton turns the button on only right after selectedSku is set to a
            // matching sku, which the non-null reads rely on; the dialog closes whether or not the
            // listener is called.
            if (btnSub.isSelected) {
                listener?.onConfirm(
                    selectedSku!!.goodsId,
                    selectedSku!!.skuId,
                    buyNum,
                    addMode
                )
            }
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_add_shop_card
    }

    override fun onConfigureWindow(window: Window) {
        super.onConfigureWindow(window)
        window.attributes.gravity = Gravity.BOTTOM
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full-width sheet at the bottom, two thirds of screen height: a 1920 px screen gives
        // 1280.
        window.attributes.height = ctx.getScreenHeight() * 2 / 3
    }

    companion object {

        fun show(fm: FragmentManager, goodDetails: GoodDetailResponse, isAdd: Boolean, listener: CartConfirmListener?) {
            // A fragment tagged addCard is reused, or else a new one is added; either way, its
            // listener and arguments are replaced before it is shown.
            var fragment = fm.findFragmentByTag("addCard") as? AddShopCardFragment
            val ft = fm.beginTransaction()
            if (fragment == null) {
                fragment = AddShopCardFragment()
                ft.add(fragment, "addCard").commitAllowingStateLoss()
            }
            fragment.setConfirmListener(listener)
            fragment.arguments = bundleOf("goodsDetails" to goodDetails, "isAdd" to isAdd)
            ft.show(fragment)
        }
    }
}
