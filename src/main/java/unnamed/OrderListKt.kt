/*
 * Fills a linear layout with one inflated row per cart item of a single shop order, and maps order
 * status codes to display labels.
 */
package unnamed

import org.jetbrains.anko.onClick
import org.jetbrains.anko.internals.AnkoInternals
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.fransnana.R

//绑定订单item, 返回商品数量
fun LinearLayout.bindOrderItems(ctx: Context, mSelectGoods: List<GoodCartListResponse.CartItem>, shop_name: String, status: Int): Int {
    // The container is shown and cleared on each call, so rebinding replaces earlier rows; an
    // empty list leaves it visible with no rows and returns 0.
    ViewExtensionsKt.show(this)
    this.removeAllViews()
    // Running totals: quantity adds each item's num, and the price sum adds price times num,
    // starting from the value getCurrency returns.
    var totalGoodsCount = 0
    var allSelectedCartItemPriceSum = CommonUtilsKt.getCurrency()
    val end = mSelectGoods.size - 1
    mSelectGoods.forEachIndexed { index, item ->
        totalGoodsCount += item.getNum()
        allSelectedCartItemPriceSum += item.getPrice().multipliedBy(item.getNum().toLong())
        val itemView = AnkoInternals.wrapContextIfNeeded(ctx, 0).getLayoutInflater().inflate(R.layout.fm_confirm_order_item, null)
        val llRoot = itemView as LinearLayout
        val llCardHeader = itemView.findViewById<View>(R.id.llCardHeader) as LinearLayout
        val llFooter = itemView.findViewById<View>(R.id.llFooter) as LinearLayout
        val llFooterLine = itemView.findViewById<View>(R.id.llFooterLine) as View
        val tvShopTitle = itemView.findViewById<View>(R.id.tvShopTitle) as TextView
        val ivShop = itemView.findViewById<View>(R.id.ivShop) as ImageView
        val tvGoodsTitle = itemView.findViewById<View>(R.id.tvGoodsTitle) as TextView
        val tvSkuName = itemView.findViewById<View>(R.id.tvSkuName) as TextView
        val tvGoodPrice = itemView.findViewById<View>(R.id.tvGoodPrice) as TextView
        val tvGoodNum = itemView.findViewById<View>(R.id.tvGoodNum) as TextView
        val tvGoodsNumTip = itemView.findViewById<View>(R.id.tvGoodsNumTip) as TextView
        val tvGoodsPrice = itemView.findViewById<View>(R.id.tvGoodsPrice) as TextView
        val tvOrderStatus = itemView.findViewById<View>(R.id.tvOrderStatus) as TextView

        tvOrderStatus.text = statusText(status)
        ViewExtensionsKt.show(tvOrderStatus)
        // Only the first row shows the shop header, and only the last row shows the footer and its
        // line.
        if (index == 0)
            ViewExtensionsKt.show(llCardHeader)
        else
            ViewExtensionsKt.hide(llCardHeader)
        tvShopTitle.text = shop_name
        // The cover comes from picture, then pictureInfo; otherwise an empty URL is passed to the
        // loader.
        val picUrl = when {
            item.getPicture() != null -> item.getPicture()!!.getPicCover()
            item.getPictureInfo() != null -> item.getPictureInfo()!!.getPicCover()
            else -> ""
        }
        ImageLoader.INSTANCE.loadUrl(ctx, ivShop, picUrl, R.drawable.defE2, R.drawable.defE2)
        tvGoodsTitle.text = item.getGoodsName()
        if (!TextUtils.isEmpty(item.getSkuName())) {
            tvSkuName.text = item.getSkuName()
        }
        // The SKU label is hidden when the SKU name is empty.
        if (TextUtils.isEmpty(item.getSkuName())) ViewExtensionsKt.hide(tvSkuName)
        else ViewExtensionsKt.show(tvSkuName)
        tvGoodPrice.text = "￥${item.getPrice().getAmount()}"
        tvGoodNum.text = "X${item.getNum()}"
        if (index == end) ViewExtensionsKt.show(llFooter)
        else ViewExtensionsKt.hide(llFooter)
        if (index == end) ViewExtensionsKt.show(llFooterLine)
        else ViewExtensionsKt.hide(llFooterLine)
        // Every row gets the totals so far, but only the last row's footer is visible, so it shows
        // the whole order: nums 2 and 3 show 5 items and the full price sum.
        tvGoodsNumTip.text = "共${totalGoodsCount}件商品  合计："
        tvGoodsPrice.text = "￥${allSelectedCartItemPriceSum.getAmount()}"
        // Rows open the goods detail page on click only when status is -1.
        if (status == -1) {
            itemView.onClick {
                if (status == -1) {
                    Navigator.openGoodsDetail(llRoot.context, item.getGoodsId())
                }
            }
        }
        AnkoInternals.addView(ctx, itemView)
        ViewExtensionsKt.addTo(itemView, this)
    }
    // Returns the total quantity of all items, not the row count.
    return totalGoodsCount
}

/**
 * Codes 3, 4 and 99 share one label; any code not listed, including -1, yields an empty string.
 */
fun statusText(status: Int): String {
    return when (status) {
        0 -> "未付款"
        1 -> "待发货"
        2 -> "待收货"
        3 -> "交易成功"
        4 -> "交易成功"
        5 -> "已取消"
        99 -> "交易成功"
        else -> ""
    }
}
