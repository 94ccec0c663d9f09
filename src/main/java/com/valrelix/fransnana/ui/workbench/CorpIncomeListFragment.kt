/*
 * Shows a list of corporate income order items, with one row per item filled by the nested adapter
 * delegate. Once the view is bound, the fragment puts an empty-state fragment into the list's
 * empty slot. It hands its lazily created presenter to the base list class through
 * createPresenter.
 */
package com.valrelix.fransnana.ui.workbench

import android.view.View
import android.widget.TextView
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.EmptyListFragment
import org.joda.time.DateTime
import unnamed.BaseAdapterViewHolder
import unnamed.CorpIncomeOrderListResponse
import unnamed.OrderProcessHelper
import unnamed.formatMoney
import unnamed.lazyFragment
import com.garravio.base.ui.base.BasePresenter
import org.jetbrains.anko.support.v4.withArguments

class CorpIncomeListFragment : SingleTypePageListFragment<CorpIncomeOrderListResponse.IncomeOrderItem>() {
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Puts an empty-state fragment into the android.R.id.empty container;
        // commitAllowingStateLoss lets this commit run even after the host has saved its state.
        fm.beginTransaction().replace(android.R.id.empty, EmptyListFragment().withArguments("info" to "暂无收益", "image" to 0))
                .commitAllowingStateLoss()
    }

    class IncomeAdapter : BaseAdapterViewHolder<CorpIncomeOrderListResponse.IncomeOrderItem>(R.layout.fm_corp_income_list) {

        override fun onPreBind(item: CorpIncomeOrderListResponse.IncomeOrderItem) {
            super.onPreBind(item)
            setTextView(R.id.tvMoney, "￥ ${formatMoney(item.incomeMoney)} 元")
            // Only -1 and 0 have their own labels; every other givePayStatus value, unknown codes
            // included, shows the withdrawn label.
            setTextView(R.id.tvIncomeStatus, when (item.givePayStatus) {
                -1 -> "（预计收益）"
                0 -> "（账单收益）"
                else -> "（已提现）"
            })
            // Joda formats createAt in the default time zone and keeps only the date part.
            val str = DateTime(item.createAt).toString("yyyy-MM-dd")
            setTextView(R.id.tvTime, str)
            setTextView(R.id.tvYueSao, item.title)
            setTextView(R.id.tvOrderMoney, "订单金额：￥ ${formatMoney(item.totalMoney)} 元")
            setTextView(R.id.tvOrderOn, "订单编号：${item.orderNo}")
            OrderProcessHelper.process(findViewById<TextView>(R.id.tvStatus), item.process)
        }

        override fun isForViewType(item: Any): Boolean = item is CorpIncomeOrderListResponse.IncomeOrderItem
    }

    override fun createDelegate(): IncomeAdapter = IncomeAdapter()

    /**
     * The presenter is built on its first access, which createPresenter triggers.
     */
    val presenter: CorpIncomeListPresenter by lazyFragment<CorpIncomeListPresenter>()

    override fun createPresenter(): BasePresenter<*> = presenter

}
