/*
 * Shows a list of profiles with three sortable column headers, a slide-in filter panel, an
 * auto-scrolling banner and a search menu entry. Paging and loading live in a presenter kept as a
 * separate fragment, so it survives view recreation and is shared by tag. Sort taps, filter
 * choices and subscribed events write parameters into that presenter and then call refresh.
 * Tapping a list row or a banner opens a page built from the item's id and the presenter's day
 * value.
 */
package com.valrelix.yuesao

import android.content.Context
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.valrelix.yuesao.pub.SearchEmptyListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.DividerItemDecoration

import kotlinx.android.synthetic.main.fragment_yuesao_list.*

import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.withArguments
import unnamed.AppContext
import unnamed.BannerListResponse
import unnamed.BaseAdapterViewHolder
import unnamed.ImageLoader
import unnamed.ScheduleEvent
import unnamed.SlideViewAnimator
import unnamed.SyncCompleteEvent
import unnamed.Navigator
import unnamed.encode
import unnamed.YuesaoListResponse
import unnamed.createSubscriber
import unnamed.formatMoney
import unnamed.hide
import unnamed.show
import unnamed.userH5Url

class YueSaoListFragment : YueSaoListBaseFragment<YuesaoListResponse.YuesaoProfile>(), EmptyView {

    /**
     * Built lazily on first use, so it must not be touched before the view is bound. It slides the
     * filter container in and out over an alpha overlay view.
     */
    private val mAnimHelper by lazy {
        val panel = flFilter
        val alpha = alphaView
        SlideViewAnimator(panel, alpha)
    }

    // Reuses the presenter fragment already added under its class name, otherwise adds a new one
    val presenter: YueSaoListPresenter by lazy {
        val tag = YueSaoListPresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(tag)
        // A detached presenter counts as missing, so a new instance is created and added in its
        // place.
        if (fragment == null || fragment.isDetached) {
            (Fragment.instantiate(context, tag, null) as YueSaoListPresenter).let {
                // The presenter gets this fragment's own arguments, so both read the same inputs.
                // It is added with container id 0, so it has no view of its own.
                it.arguments = arguments
                fm.beginTransaction().add(0, it, tag).commitAllowingStateLoss()
                it
            }
        } else {
            fragment as YueSaoListPresenter
        }
    }

    override fun createPresenter(): BasePresenter<*> = presenter

    override fun createDelegate(): YueSaoItemHolder {
        return YueSaoItemHolder()
    }

    override fun createItemDecoration(): DividerItemDecoration {
        return DividerItemDecoration(
            requireActivity(), DividerItemDecoration.vertical,
            R.drawable.list_divide
        )
    }


    override fun onViewBound(view: View) {
        super.onViewBound(view)

        setHasOptionsMenu(true)

        // Puts a search-empty fragment into the list's empty-view container; it is passed origin 2
        // as an argument.
        fm.beginTransaction().replace(
            android.R.id.empty, SearchEmptyListFragment()
                .withArguments("origin" to 2)
            ).commitAllowingStateLoss()

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.yuesao_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup only runs while the banner is turning. A banner that has stopped keeps its
        // reference and its child views.
        banner?.apply {
            if (isTurning) {
                stopTurning()
                removeAllViews()
                banner = null
            }
        }
    }

    /**
     * Every menu item, whichever is tapped, opens the search screen and reports the event as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        startActivity<SearchActivity>()
        return true
    }

    override fun onItemClick(position: Int, item: YuesaoListResponse.YuesaoProfile) {
        // The page title is the encoded nickname. The detail path with the profile id and the
        // presenter's current day is inserted into the userH5Url format.
        Navigator.openWeb(
            requireContext(),
            encode(item.nickname), String.format(userH5Url, String.format("html/ysdetails.html?yuesao_id=%s&day_buy=%s", item.id, presenter.day))
        )
    }


    /**
     * Binds one profile row. isForViewType makes this delegate accept only YuesaoProfile items.
     */
    open class YueSaoItemHolder(res: Int = R.layout.yuesao_item_layout) : BaseAdapterViewHolder<YuesaoListResponse.YuesaoProfile>(res) {


        override fun isForViewType(item: Any): Boolean {
            return item is YuesaoListResponse.YuesaoProfile
        }

        override fun onPreBind(item: YuesaoListResponse.YuesaoProfile) {
            val context = AppContext.getContext()
            ImageLoader.INSTANCE.loadUrl(context, findImageView(R.id.avatar), item.headphoto, R.drawable.default_avatar, R.drawable.default_avatar)
            // One level value drives the image level of both the level icon and the level-name
            // image.
            findImageView(R.id.ivLevel).setImageLevel(item.level)
            findImageView(R.id.ivLevelName).setImageLevel(item.level)
            setTextView(R.id.tvName, item.nickname)
            setTextView(R.id.tvInfo, item.desc)
            // A null price still shows a price, as "￥0".
            setTextView(R.id.tvPrice, if (item.price != null) "￥" + formatMoney(item.price) else "￥0")
            // The shop-price row appears only when corpInfoId is positive. For example, 12 shows
            // priceCorp, while null, 0 or -1 hide the row.
            if (item.corpInfoId != null) {
                if (item.corpInfoId!! > 0) {
                    findViewById<View>(R.id.llShopPrice).show()
                    setTextView(R.id.tvShopPrice, "￥" + formatMoney(item.priceCorp))
                } else {
                    findViewById<View>(R.id.llShopPrice).hide()
                }

            } else {
                findViewById<View>(R.id.llShopPrice).hide()
            }

            setTextView(R.id.tvService, item.service.toString() + "天")
            setTextView(R.id.tvScore, item.commentScore.toString() + "分")
            findViewById<RatingBar>(R.id.rbScore).rating = item.commentScore
            // Any non-zero isCredit shows the authenticated icon; only 0 shows the unauthenticated
            // one.
            findImageView(R.id.ivAuth).setImageResource(if (item.isCredit != 0) R.drawable.ic_auth else R.drawable.ic_un_auth)
        }
    }


    override fun initView() {
        flFilter.onClick {
            resetFilter()
        }
        // The first sort header starts selected as the default sort.
        llZH.isSelected = true
        llZH.setOnClickListener { onSortClicked(it) }
        llJG.setOnClickListener { onSortClicked(it) }
        llPJ.setOnClickListener { onSortClicked(it) }
        llSX.onClick { showFilterDialog() }
        createSubscriber {
            subscribe(SyncCompleteEvent::class.java) {
                resetFilter()
            }
            // Maps event fields onto presenter filters: date to date, max to age, quantity to day,
            // min to level and limit to region. It then closes the filter panel and reloads.
            subscribe(ScheduleEvent::class.java) {
                presenter.apply {
                    setDate(it.date)
                    setAge(it.max)
                    day = it.quantity
                    setLevel(it.min)
                    setRegionId(it.limit)
                    // The title suffix depends on day. For example, day 26 takes the first suffix,
                    // while day 10 takes the second.
                    this@YueSaoListFragment.requireActivity().title = day.toString() + if (day > 10) "天住家月子服务" else "天入院月子服务"
                    resetFilter()
                    refresh()
                }
            }
        }
    }


    /**
     * There are three cases. An unselected header takes its sort key from its tag, gets sortType 1
     * and becomes the only header with an icon. A selected header with listOrder other than 3
     * flips its direction. A selected header with listOrder 3 does nothing. For example, tapping
     * the price header twice gives sortType 1 and then 0.
     */
    private fun onSortClicked(view: View) {
        var reload = true
        if (!view.isSelected) {
            presenter.listOrder = view.tag.toString().toInt()
            presenter.sortType = 1
            updateSortSelection(view)
            arrayOf(llZH, llJG, llPJ).forEach {
                updateSortIcon(it, if (it == view) presenter.sortType else -1)
            }
        } else if (presenter.listOrder != 3) {
            toggleSortOrder(view)
        } else {
            reload = false
        }
        // Every reload also closes the filter panel before the presenter refetches.
        if (reload) {
            resetFilter()
            presenter.refresh()
        }
    }

    private fun toggleSortOrder(view: View) {
        // 0 becomes 1, and every other value, 1 included, becomes 0.
        presenter.sortType = if (presenter.sortType == 0) 1 else 0
        updateSortIcon(view, presenter.sortType)
    }

    private fun updateSortSelection(view: View) {
        arrayOf(llZH, llJG, llPJ).forEach {
            it.isSelected = it == view
        }
    }

    /**
     * 0 shows the up arrow, 1 the down arrow, and any other value, such as -1, the empty icon. The
     * view must be a ViewGroup whose first child is a TextView; the icon goes in its right
     * drawable slot.
     */
    private fun updateSortIcon(view: View, sortType: Int) {
        val drawable = when (sortType) {
            0 -> R.drawable.ic_seq_up
            1 -> R.drawable.ic_seq_down
            else -> R.drawable.ic_seq_empty
        }
        ((view as ViewGroup).getChildAt(0) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }

    private fun showFilterDialog() {
        // The filter fragment is created only once and gets the presenter's day. Later taps reuse
        // it, so it keeps its state.
        if (fm.findFragmentById(R.id.flFilter) !is FilterYueSaoFragment) {
            fm.beginTransaction().replace(
                R.id.flFilter, FilterYueSaoFragment().withArguments("day" to presenter.day)
            ).commitAllowingStateLoss()
        }
        llSX.isSelected = !llSX.isSelected
        // The button state is toggled before the animation starts. The callback then sets it again
        // from the panel's real visibility.
        mAnimHelper.setShown(llSX.isSelected) {
            llSX.isSelected = mAnimHelper.isVisible()
        }
    }

    /**
     * Deselects the filter button and slides the panel out with no completion callback.
     */
    private fun resetFilter() {
        llSX.isSelected = false
        mAnimHelper.hide(null)
    }


    /**
     * Kept so onDestroy can stop the auto-scroll.
     */
    private var banner: ConvenientBanner<BannerListResponse.BannerItem>? = null

    fun renderBanners(item: BannerListResponse) {
        val data = item.data
        // If data is null or empty, the banner area is hidden and the title is made fully opaque.
        if (data.isNullOrEmpty()) {
            flBanner.hide()
            titleFragment.setTitleAlpha(1.0f)
            return
        } else {
            flBanner.show()
        }

        // Unchecked cast to the banner's item type. The banner is looked up in the fragment's
        // current view.
        banner = view?.findViewById<View>(R.id.convenientBanner) as ConvenientBanner<BannerListResponse.BannerItem>
        banner!!.apply {
            setPages(CBViewHolderCreator<BannerHolder> { BannerHolder() }, data)
            setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            setPageIndicator(intArrayOf(R.drawable.indicator_n, R.drawable.indicator_s))// 设置自定义小圆点
            // Auto-scroll starts only with two or more pages, every 3000 ms, and is not restarted
            // while it is already turning.
            if (data.size > 1) {
                if (!isTurning) {
                    startTurning(3000)
                }
            }
        }

    }


    /**
     * createView must run before UpdateUI, because UpdateUI reads the image view that createView
     * stores.
     */
    class BannerHolder : Holder<BannerListResponse.BannerItem> {
        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.index_banner_item, null)
            ivBanner = view.findViewById<View>(R.id.ivBanner) as ImageView
            return view
        }

        override fun UpdateUI(context: Context, position: Int, item: BannerListResponse.BannerItem) {
            ImageLoader.loadUrl(context, ivBanner, item.image)
            // Nothing happens if extend is null. Otherwise type chooses the target: 1 opens
            // extend.url, 2 opens another list for dayBuy, 3 opens a profile detail page, 4 opens
            // a detail page by skiller id, 5 opens a named page, and other types do nothing.
            ivBanner.onClick {
                val extend = item.extend
                if (extend != null)
                    when (item.type) {
                        1 ->
                            Navigator.openWeb(
                                context,
                                item.title, extend.url
                            )
                        2 ->
                            context.startActivity(YueSaoListActivity.intentFactory.createIntent(
                                context,
                                item.title, "day" to extend.dayBuy)
                            )
                        3 ->
                            Navigator.openWeb(
                                context,
                                item.title, String.format(
                                    userH5Url,
                                    String.format(
                                        "html/ysdetails.html?yuesao_id=%s&day_buy=%s",
                                        extend.yuesaoId,
                                        extend.dayBuy
                                    )
                                )
                            )
                        4 ->
                            Navigator.openWeb(
                                context,
                                item.title,
                                String.format(
                                    userH5Url,
                                    String.format(
                                        "html/yuyin_details.html?skiller_id=%s",
                                        extend.yuesaoId
                                    )
                                )
                            )
                        5 ->
                            Navigator.openPage(
                                context,
                                "找育婴师"
                            )
                        else -> {

                        }
                    }
            }

        }

        /**
         * Set in createView. Reading it earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var ivBanner: ImageView

    }


}
