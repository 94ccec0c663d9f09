/*
 * Lists goods in a two-column paged grid. Tapping an item opens that product's detail screen, and
 * a button opens the purchase list after a login check. The base list fragment drives loading
 * through the presenter returned by createPresenter and draws rows with the ShopListAdapter from
 * createDelegate. The presenter is a separate fragment with no view, found or added by tag, so a
 * recreated instance of this screen shares it.
 */
package com.valrelix.fransnana.ui.shopping

import android.content.Context
import android.graphics.Paint
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.ImageView
import android.view.View
import android.widget.TextView
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.GridSpacingDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment
import kotlinx.android.synthetic.main.fm_shop_list.*
import unnamed.AdapterDelegate
import unnamed.BaseAdapterViewHolder
import unnamed.GoodListResponse.GoodListItem
import unnamed.ImageLoader
import unnamed.Navigator
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.act
import org.jetbrains.anko.support.v4.ctx
import unnamed.getTextString
import unnamed.hide
import unnamed.show
import unnamed.LoginGuard

class ShopListFragment : SingleTypePageListFragment<GoodListItem>() {

    /**
     * Looks first for an existing presenter fragment tagged with its class name. Only when none
     * exists, or that one is detached, is a new one created with this fragment's arguments and
     * added with container id 0, which gives it no view. commitAllowingStateLoss lets the add go
     * through even after state has been saved.
     */
    val presenter: ShopListPresenter by lazy {
        val tag = ShopListPresenter::class.java.canonicalName
        var instance = fm.findFragmentByTag(tag)
        if (null == instance || instance.isDetached) {
            instance = Fragment.instantiate(context, tag, null) as ShopListPresenter
            instance.arguments = arguments
            fm.beginTransaction().add(0, instance, tag).commitAllowingStateLoss()
        }
        instance as ShopListPresenter
    }

    override fun configureList(recyclerView: RecyclerView) {
        super.configureList(recyclerView)
        recyclerView.layoutManager = GridLayoutManager(ctx, 2)
    }

    override fun onItemClick(position: Int, item: GoodListItem) {
        super.onItemClick(position, item)
        // Passes only the item's goods id to the detail screen.
        Navigator.openGoodsDetail(act, item.goodsId)
    }

    override fun getLayoutId(): Int = R.layout.fm_shop_list

    override fun initView() {
        super.initView()
        ivOrderBtn.onClick { LoginGuard.check(this) { Navigator.openPage(ctx, "采购单") } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun createDelegate(): AdapterDelegate<GoodListItem> {
        return ShopListAdapter(ctx)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingDecoration(2, 10, false, 0)
    }

    class ShopListAdapter(private val context: Context) : BaseAdapterViewHolder<GoodListItem>(R.layout.fm_shop_list_item) {

        override fun onBindItem(item: GoodListItem, position: Int) {
            super.onBindItem(item, position)
            ImageLoader.loadUrl(context, findViewById<View>(R.id.ivPic) as ImageView, item.picCoverSmall)
            setTextView(R.id.tvDes, item.goodsName)
            // The text is set only when the SKU name is non-empty. When it is empty the view is
            // hidden instead, so old text left in a recycled row stays invisible.
            if (!TextUtils.isEmpty(item.skuName)) {
                setTextView(R.id.tvSkuName, item.skuName)
            }
            if (TextUtils.isEmpty(item.skuName)) {
                findViewById<View>(R.id.tvSkuName).hide()
            } else {
                findViewById<View>(R.id.tvSkuName).show()
            }
            // Each price shows its amount with the yuan sign in front. The market price is then
            // drawn struck through.
            setTextView(R.id.tvPrice, "￥" + item.price.amount)
            setTextView(R.id.tvMarketPrice, "￥" + item.marketPrice.amount)
            setTextView(R.id.tvMaxBuy, "成交量：" + item.sales)
            (findViewById<View>(R.id.tvMarketPrice) as TextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        /**
         * Claims every GoodListItem, the only item type this list holds.
         */
        override fun isForViewType(item: Any) = item is GoodListItem
    }
}
