/*
 * Shows a work-bench page as a paged list of mixed items. Five delegates each claim items by
 * runtime type: an income total, section title strings, a YuesaoListResponse, a CorpIncomeResponse
 * drawn as a line chart, and the Int 1 as a no-income placeholder. The presenter is a fragment
 * kept in fm under its class's canonical name. It is created lazily the first time createPresenter
 * reads it, and it receives this fragment's arguments. Title rows choose their link label and
 * click action by comparing the title with string resources, so title strings given to the list
 * must equal those resources exactly.
 */
package com.valrelix.fransnana.ui.workbench

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.fransnana.R
import com.valrelix.fransnana.ui.order.MineOrderFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.BrokenLineView
import kotlin.math.ceil
import kotlin.math.pow
import unnamed.AdapterDelegate
import unnamed.BaseAdapterViewHolder
import unnamed.CorpIncomeResponse
import unnamed.ImageLoader
import unnamed.LoginGuard
import unnamed.getCurrency
import unnamed.Navigator
import com.jaeger.library.StatusBarUtil
import unnamed.YuesaoListResponse
import unnamed.AndroidUtils
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.act
import unnamed.getLayoutInflater
import unnamed.userH5Url
import unnamed.hide
import org.jetbrains.anko.onClick
import unnamed.show

class WorkBenchFragment : SingleTypePageListFragment<Any>(), WorkbenchView {
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Top padding equal to the status bar height keeps the header contents below the status
        // bar, which is made transparent at the end of this method.
        this.view!!.findViewById<LinearLayout>(R.id.llWorkBench).setPadding(0,
            AndroidUtils.getStatusBarHeight(ctx), 0, 0)
        val layoutParams = this.view!!.findViewById<LinearLayout>(R.id.llWorkBench).layoutParams
        // Only when the header sits in an AppBarLayout does its height grow to status bar plus
        // action bar, so the padded contents still get a full action-bar height; other parents
        // keep their own height.
        if (layoutParams is AppBarLayout.LayoutParams) {
            layoutParams.height =
                AndroidUtils.getStatusBarHeight(ctx) + AndroidUtils.getActionBarHeight(ctx)
        }
        StatusBarUtil.setColor(act, Color.TRANSPARENT)
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_work_bench
    }


    /**
     * Returning null leaves all item rendering to the delegates from defaultDelegates.
     */
    override fun createDelegate(): AdapterDelegate<Any>? {
        return null
    }

    /**
     * 当前为单一类型数组
     */
    override fun defaultDelegates(): Array<AdapterDelegate<Any>> {
        // Each delegate claims items through isForViewType; an Int other than 1, or any type not
        // tested below, is matched by none of them.
        return arrayOf(
            TopIncomeItem(),
            TitleItem(this),
            YuesaoListItem(ctx),
            IncomeChartItem(),
            NoIncomeItem()
        )
    }

    /**
     * The first call reads the lazy presenter, which finds or adds the presenter fragment; later
     * calls return that same instance.
     */
    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * 顶部收入条目
     * [CorpIncomeResponse.IncomeTotal]
     */
    class TopIncomeItem : BaseAdapterViewHolder<Any>(R.layout.fm_work_top_income) {
        override fun isForViewType(item: Any): Boolean {
            return item is CorpIncomeResponse.IncomeTotal
        }

        override fun onPreBind(item: Any) {
            super.onPreBind(item)
            val incomeTotal = item as CorpIncomeResponse.IncomeTotal
            findViewById<TextView>(R.id.tvIncomeTotal).text = "${
                incomeTotal.countMoney.amount
            }元"
        }
    }


    class TitleItem(private var fragment: BaseFragment) :
        BaseAdapterViewHolder<Any>(R.layout.fm_work_title_item) {
        override fun isForViewType(item: Any): Boolean {
            return item is String
        }

        /**
         * The listener reads item when tapped. Titles 1 and 2 first pass LoginGuard.check, titles
         * 3 and 4 open directly, and any other title string does nothing.
         */
        override fun onAfterBind(item: Any) {
            super.onAfterBind(item)
            findViewById<TextView>(R.id.tvMore).onClick {
                when (item as String) {
                    fragment.getString(R.string.work_title_1) -> {
                        LoginGuard.check(fragment) {
                            Navigator.openWeb(
                                fragment.ctx,
                                "月嫂订单",
                                userH5Url.format("html/myorderlist.html")
                            )
                        }
                    }
                    fragment.getString(R.string.work_title_2) -> {
                        LoginGuard.check(fragment) {
                            fragment.startActivity(
                                SingleFragmentActivity.createIntent(
                                    fragment.context!!,
                                    SingleFragmentActivity.Option(
                                        "母婴产品订单",
                                        MineOrderFragment::class.java
                                    )
                                )
                            )
                        }
                    }
                    fragment.getString(R.string.work_title_3) -> {
                        Navigator.openPage(fragment.ctx, "我的月嫂")
                    }
                    fragment.getString(R.string.work_title_4) -> {
                        fragment.startActivity(
                            SingleFragmentActivity.createIntent(
                                fragment.context!!,
                                SingleFragmentActivity.Option(
                                    "收入详情",
                                    CorpIncomeListFragment::class.java
                                )
                            )
                        )
                    }
                }
            }
        }

        override fun onPreBind(item: Any) {
            super.onPreBind(item)
            findViewById<TextView>(R.id.tvTitle).text = item as String
            // Uses the same title comparison as the click handler: title 2 gets an order label,
            // title 4 an income-detail label, and every other title the generic view-all label.
            findViewById<TextView>(R.id.tvMore).text =
                when (item) {
                    fragment.getString(R.string.work_title_2) -> "查看订单"
                    fragment.getString(R.string.work_title_4) -> "查看收入详情"
                    else -> "查看全部"
                }

        }
    }

    /**
     * 月嫂列表条目
     * [YuesaoListResponse]
     */
    class YuesaoListItem(private val context: Context) :
        BaseAdapterViewHolder<Any>(R.layout.fm_work_yuesao) {

        /**
         * Fills target with one inflated row per entry and an optional footer, or hides target
         * entirely when the list is empty.
         */
        private fun renderYuesao(
            context: Context,
            target: LinearLayout,
            yuesao: YuesaoListResponse
        ) {
            if (yuesao.data.isNotEmpty()) {

                target.show()

                // The holder can be rebound, so earlier rows are cleared first; without this, each
                // bind would append duplicate rows.
                target.removeAllViews()
                for (i in yuesao.data) {
                    val item = context.getLayoutInflater().inflate(
                        R.layout.fm_work_bench_item,
                        target, false)
                    val ivShow = item.findViewById<ImageView>(R.id.ivShow)
                    val ivLevel = item.findViewById<ImageView>(R.id.ivLevel)
                    val tvStatus = item.findViewById<TextView>(R.id.tvStatus)
                    ImageLoader.loadUrl(this.context, ivShow, i.headphoto)
                    // The level is set as a drawable level, so the image in the row layout picks
                    // its state from i.level.
                    ivLevel.setImageLevel(i.level)
                    item.findViewById<TextView>(R.id.tvName).text = i.nickname
                    item.findViewById<TextView>(R.id.tvPrice).text = "￥${i.price.amount}"
                    item.findViewById<TextView>(R.id.tvShopPrice).text = "￥${i.priceCorp.amount}"

                    // Only scheduleBusy equal to 1 counts as busy; the selected state lets the
                    // status view's styling switch along with the text.
                    val isBusy = i.scheduleBusy == 1
                    tvStatus.isSelected = isBusy
                    tvStatus.text = if (isBusy) "占用" else "空闲"
                    item.onClick {
                        Navigator.openWeb(
                            this.context,
                            i.nickname,
                            userH5Url.format(
                                "html/ysdetails.html?yuesao_id=%s".format(
                                    i.id
                                )
                            )
                        )
                    }
                    target.addView(item)
                }
                // The footer goes after all rows and appears only when there are more than three
                // entries; every entry is still rendered, e.g. five entries give five rows plus
                // the footer.
                if (yuesao.data.size > 3) {
                    val footer =
                        context.getLayoutInflater()
                            .inflate(R.layout.fm_index_yuesao_footer, target, false)
                    target.addView(footer)
                    footer.onClick {
                        Navigator.openPage(this.context, "我的月嫂")
                    }
                }
            } else {
                target.hide()
            }
        }

        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)
            val yuesao = item as YuesaoListResponse
            // Rows are inflated with the context given at construction, into the llYueSao
            // container of this holder's layout.
            renderYuesao(context, findViewById(R.id.llYueSao), yuesao)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is YuesaoListResponse
        }
    }


    class IncomeChartItem : BaseAdapterViewHolder<Any>(R.layout.fm_work_income_item) {
        /**
         * Y 轴步长：最大值的五分之一，按最高位向上取整
         */
        private fun computeStep(max: Long): Long {
            // Zero income falls back to a fixed step of maxValue / 5 = 10000 / 5 = 2000, so the
            // axis never collapses to zero.
            if (max == 0L) {
                return maxValue / 5L
            }
            // For 1 to 4, max / 5 would be 0, so the step is pinned at 1.
            if (max < 5L) {
                return 1
            }
            // max / 5 is rounded up at its leading digit: max 12345 gives i = 2469, pow = 1000,
            // ceil(2.469) = 3, step 3000.
            val i = max / 5
            val pow = 10.0.pow((i.toString().length - 1).toDouble())
            return (ceil(i / pow) * pow).toLong()
        }

        /**
         * Reused across binds and cleared before each fill; the chart receives these lists on
         * every bind.
         */
        private val labels: MutableList<String> = arrayListOf()
        private val points: MutableList<Point> = arrayListOf()
        /**
         * Read only by the zero-income fallback in computeStep.
         */
        private val maxValue = 10000

        override fun isForViewType(item: Any): Boolean {
            return item is CorpIncomeResponse
        }

        override fun onPreBind(item: Any) {
            super.onPreBind(item)
            val corpIncome = item as CorpIncomeResponse
            val chart = bindViewHolder.itemView as BrokenLineView
            // X keys start with "0" for the origin point, then one month label per income entry,
            // giving one key per point added below.
            val keys = mutableListOf("0").apply {
                addAll(corpIncome.income.map { it.month + "月" })
            }
            // The Y scale comes from the highest income entry; an empty list falls back to
            // MoneyUtil.zero().
            val highest = corpIncome.income.map { it.money }.maxByOrNull { it.amount }
            val maxCol = highest?.amount ?: getCurrency().amount
            val minInterval =
                computeStep(maxCol.toLong())
            // Five Y labels at multiples of the step, e.g. step 3000 gives 3000, 6000, 9000,
            // 12000, 15000.
            labels.clear()
            for (i in 1..5) {
                labels.add((i * minInterval).toString())
            }

            points.clear()
            // The origin (0,0) pairs with the leading "0" key. Entry k is plotted at x = k + 1,
            // with its amount truncated to Int.
            points.add(Point(0, 0))
            for (i in corpIncome.income.withIndex()) {
                points.add(
                    Point(i.index + 1, i.value.money.amount.toInt())
                )
            }

            // An X step of 1 matches one key per point index; refresh comes last, after every
            // setter has supplied its data.
            chart.setXLabels(keys).setXStep(1).setYLabels(labels)
                .setYStep(minInterval).setPoints(
                    points
                ).refresh()
        }
    }


    class NoIncomeItem : BaseAdapterViewHolder<Any>(R.layout.fm_work_no_income_item) {
        override fun isForViewType(item: Any): Boolean {
            // Only the Int value 1 selects this placeholder, whose layout is shown without binding
            // any data.
            return item is Int && item == 1
        }

        override fun onPreBind(item: Any) {
            super.onPreBind(item)
        }
    }

    val presenter: WorkBenchPresenter by lazy {
        WorkBenchPresenter::class.java.canonicalName.let {
            var fragment = fm.findFragmentByTag(it)
            // A presenter already in fm under this tag is reused unless it is detached. Otherwise
            // a new one is instantiated by class name and given this fragment's arguments.
            if (fragment == null || fragment.isDetached) {
                fragment = Fragment.instantiate(context, it, null)
                (fragment as WorkBenchPresenter).arguments = arguments
                // Adding with container id 0 gives the presenter no view slot.
                // commitAllowingStateLoss lets the add go through after state has been saved,
                // instead of throwing.
                fm.beginTransaction().add(0, fragment, it).commitAllowingStateLoss()
            }
            fragment as WorkBenchPresenter
        }
    }
}
