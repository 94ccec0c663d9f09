/*
 * Builds a home screen as one paged list of mixed rows (Any), where each row is drawn by whichever
 * delegate's isForViewType accepts it: a banner header for HomeIndexResponse, a menu grid for
 * MenuItemList, worker cards for WorkerGroup, a topic ticker for TopicListResponse, section titles
 * for MenuItem2, a fixed category block for the Int 1, and goods cards for MenuGroup. The fragment
 * attaches a view-less presenter fragment and hands it to the base list through createPresenter.
 * onPause stops the banner and the topic switcher, and onResume restarts them. Each of these also
 * starts itself when it is bound. Many clicks fetch the goods categories from the config
 * repository and open a category found by name, or a fixed fallback id when the name is not found.
 */
package com.valrelix.fransnana.ui.index

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.dalmezo.ui.ActivityResultDispatcher
import com.valrelix.fransnana.R
import com.valrelix.fransnana.ui.article.ArticleListFragment
import com.valrelix.fransnana.ui.city.CityFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.CustomerServiceV2Fragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.AutoTextSwitcher
import com.garravio.base.ui.widgets.SquareImageView
import kotlinx.android.synthetic.main.fm_index.*
import unnamed.AdapterDelegate
import unnamed.AppGlobals
import com.bigkoo.convenientbanner.holder.Holder
import unnamed.BaseAdapterViewHolder
import unnamed.CityConfigManager.INSTANCE as CityConfigManager
import unnamed.CityListResponse
import unnamed.ConfigRepositoryProvider.instance as ConfigRepositoryProvider
import unnamed.AndroidUtils
import unnamed.GoodListResponse
import unnamed.HomeIndexResponse
import unnamed.HomeIndexResponse.BannerAd
import unnamed.HomeIndexResponse.MenuGroup
import unnamed.HomeIndexResponse.MenuItem2
import unnamed.HomeIndexResponse.MenuItemList
import unnamed.HomeIndexResponse.WorkerGroup
import unnamed.ImageLoader
import unnamed.Navigator
import unnamed.PrefsStore.INSTANCE as PrefsStore
import com.jaeger.library.StatusBarUtil
import unnamed.TopicListResponse
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.act
import unnamed.fillGrid
import unnamed.findCategoryIdByName
import unnamed.formatMoney
import unnamed.getLayoutInflater
import unnamed.getScreenWidth
import unnamed.getGoodsCategory
import unnamed.hide
import org.jetbrains.anko.onClick
import unnamed.show
import unnamed.userH5Url

class IndexFragment : SingleTypePageListFragment<Any>() {

    /**
     * Kept as a field so onPause and onResume can reach the banner it last bound. It is also the
     * first entry in defaultDelegates.
     */
    private val bannerHeader: BannerHeader = BannerHeader()

    /**
     * Kept as a field for the same lifecycle reason. Its callback opens the article list, and
     * context!! throws if the fragment is not attached when tvArticle is clicked.
     */
    private val topicAdapter: TopicAdapter = TopicAdapter {
        startActivity(SingleFragmentActivity.createIntent(context!!, SingleFragmentActivity.Option("行业交流", ArticleListFragment::class.java)))
    }

    // Reuses the presenter fragment while it is attached, otherwise creates and attaches a new one
    val presenter: IndexPresenter by lazy {
        // The canonical class name serves both as the fragment tag and as the class name for
        // Fragment.instantiate, so the lookup and the creation always refer to the same presenter
        // type.
        val tag = IndexPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        if (existing == null || existing.isDetached) {
            val created = Fragment.instantiate(context, tag, null) as IndexPresenter
            // The presenter receives this fragment's own arguments bundle.
            created.arguments = arguments
            // Container id 0 adds the presenter without a view container. commitAllowingStateLoss
            // lets the add go through even after state has been saved.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as IndexPresenter
        }
    }

    /**
     * Generates a no-argument overload, so Java callers can use the default city name.
     */
    @JvmOverloads
    fun setLocationText(defaultTxt: String = AppGlobals.INSTANCE.defaultCityName) {
        // A configured city always wins over the argument; for example, in onViewBound with a
        // saved city the city name is shown, not the placeholder.
        tvLocationMenu.text = if (CityConfigManager.hasCity()) {
            CityConfigManager.getCityName()
        } else {
            defaultTxt
        }
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Top padding equal to the status bar height pushes the toolbar content below the
        // transparent status bar set further down.
        rlHomeToolBar.setPadding(0, AndroidUtils.getStatusBarHeight(ctx), 0, 0)

        (rlHomeToolBar.layoutParams as? AppBarLayout.LayoutParams)?.let {
            // Applied only when the params are AppBarLayout.LayoutParams. For example, a 72px
            // status bar plus a 168px action bar gives a 240px toolbar.
            it.height = AndroidUtils.getStatusBarHeight(ctx) + AndroidUtils.getActionBarHeight(ctx)
        }

        StatusBarUtil.setColor(act, Color.TRANSPARENT)

        // Placeholder shown only while no city is configured.
        setLocationText("定位中...")
    }

    override fun getLayoutId(): Int = R.layout.fm_index

    override fun configureList(recyclerView: RecyclerView) {
        super.configureList(recyclerView)
        // Items do not change the RecyclerView's own size, and with nested scrolling off an
        // enclosing scroll parent handles the scrolling.
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
    }

    /**
     * No extra delegate, so rows are drawn only by defaultDelegates.
     */
    override fun createDelegate(): AdapterDelegate<Any>? = null

    /**
     * The first call triggers the lazy lookup or attach of the presenter.
     */
    override fun createPresenter(): BasePresenter<*> = presenter

    override fun initView() {
        super.initView()

        ivCustomerService.onClick {
            // Passes the fragment manager and this fragment's disposables to the dialog.
            CustomerServiceV2Fragment.companion.show(fm, disposables)
        }

        tvLocationMenu.onClick {
            // The city picker's result comes back through the dispatcher callback, and only the OK
            // result is handled here.
            ActivityResultDispatcher.instance.start(activity!!, SingleFragmentActivity.createIntent(context!!, SingleFragmentActivity.Option("选择开通城市", CityFragment::class.java)), object : ActivityResultDispatcher.EmptyResultCallback() {
                override fun onResultOk(intent: Intent?) {
                    (intent?.getSerializableExtra("intent_select_city_key") as? CityListResponse.CityItem)?.let {
                        // The picked code is compared with the Long stored under "ConfigCityKey".
                        // Picking the same city does nothing, so no reload happens.
                        val cityCode = PrefsStore.getLong("ConfigCityKey")

                        if (it.code != cityCode) {
                            // 重新加载
                            presenter.loadByCity(it.code)
                            // With no argument, this falls back to AppGlobals.INSTANCE.defaultCityName
                            // when CityConfigManager has no city.
                            setLocationText()
                        }
                    }
                }
            })
        }
    }

    override fun defaultDelegates(): Array<AdapterDelegate<Any>> {
        // YuesaoAdapter takes ctx at creation, so this needs the fragment to be attached. The two
        // field delegates are reused, and the others are made fresh on each call.
        return arrayOf(bannerHeader, MenuAdapter(this@IndexFragment), YuesaoAdapter(ctx), topicAdapter, TitleAdapter(this), DayGoodsAdapter(this), ShopAdapter(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops banner turning and disposes the switcher while the fragment is not visible.
        bannerHeader.pauseBanner()
        topicAdapter.stopSwitcher()
    }

    override fun onResume() {
        super.onResume()
        // startBanner does nothing for fewer than two banners, and startSwitcher does nothing
        // before a switcher has been bound.
        bannerHeader.startBanner()
        topicAdapter.startSwitcher()
    }

    inner class BannerHeader : BaseAdapterViewHolder<Any>(R.layout.fm_index_header) {

        /**
         * The last bound banner view, null until the first bind.
         */
        private var banner: ConvenientBanner<BannerAd>? = null

        // banner数量，如果值超过1，则使界面支持自动轮播
        private var bannerCount: Int = 0

        fun pauseBanner() {
            // Stops only a banner that is currently turning.
            if (banner != null && banner!!.isTurning) {
                banner!!.stopTurning()
            }
        }

        fun startBanner() {
            // Auto-turning only makes sense with two or more pages, switching every 3000 ms. The
            // isTurning check keeps an already turning banner from being restarted.
            if (bannerCount > 1) {
                if (banner?.isTurning != true) {
                    banner?.startTurning(3000L)
                }
            }
        }

        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)

            val response = item as HomeIndexResponse
            // Recorded before the pages are set, so the startBanner call at the end of this bind
            // sees the new count.
            bannerCount = response.banner.size

            banner = findViewById(R.id.convenientBanner)
            // The factory makes a new BannerImageHolder for each page.
            banner?.setPages({ BannerImageHolder() }, response.banner)
            banner?.setPageIndicator(intArrayOf(R.drawable.indicator_n, R.drawable.indicator_s))
            // The index points into the response.banner list captured in this bind. The click
            // opens that ad's advUrl with advTitle as the title.
            banner?.setOnItemClickListener { index ->
                Navigator.openWeb(this@IndexFragment.ctx, response.banner[index].advTitle, response.banner[index].advUrl)
            }
            // Turning starts right after binding, not only on resume.
            startBanner()
        }

        override fun isForViewType(item: Any): Boolean {
            return item is HomeIndexResponse
        }
    }

    class BannerImageHolder : Holder<BannerAd> {
        private lateinit var mIv: ImageView

        /**
         * One full-size (MATCH_PARENT in both dimensions), center-cropped ImageView is made per
         * page. UpdateUI needs this to have run first because mIv is lateinit.
         */
        override fun createView(context: Context?): View {
            //你可以通过layout文件来创建，也可以像我一样用代码创建一个ImageView
            mIv = ImageView(context)
            mIv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            mIv.scaleType = ImageView.ScaleType.CENTER_CROP
            return mIv
        }

        /**
         * Relies on mIv having been created by createView for this holder.
         */
        override fun UpdateUI(context: Context, position: Int, data: BannerAd) {
            //数据绑定
            ImageLoader.loadUrl(context, mIv, data.advImage)
        }
    }

    /**
     * The callback is optional; when it is null, tvArticle clicks do nothing.
     */
    class TopicAdapter(private val callback: (() -> Unit)? = null) : BaseAdapterViewHolder<Any>(R.layout.fm_index_topic_item), AutoTextSwitcher.ItemClickCallback {
        private var switcher: AutoTextSwitcher? = null

        fun startSwitcher() {
            switcher?.startAutoSwitch()
        }

        fun stopSwitcher() {
            // Pausing disposes the switcher, and a later startSwitcher calls startAutoSwitch on
            // the same stored object.
            switcher?.dispose()
        }

        override fun onItemClick(ctx: Context, title: String, topic_id: String) {
            // topic_id is parsed with toLong, so a non-numeric id throws NumberFormatException
            // here.
            Navigator.openTopic(ctx, title, topic_id.toLong())
        }

        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)

            (item as TopicListResponse).run {
                // The switcher is looked up again on every bind and replaces the stored one.
                switcher = findViewById(R.id.ts)
                switcher?.setItems(data)

                // Item clicks from the switcher are routed to onItemClick above.
                switcher?.setOnTsItemClickCallBack(this@TopicAdapter)

                startSwitcher()
            }
        }

        override fun isForViewType(item: Any): Boolean {
            return item is TopicListResponse
        }

        override fun onAfterBind(item: Any) {
            super.onAfterBind(item)

            // The listener is set in onAfterBind, after the row's data has been bound.
            findViewById<View>(R.id.tvArticle).onClick {
                callback?.invoke()
            }
        }
    }

    /**
     * The ctx given at creation is used for click navigation, and bindYuesao receives the same
     * context for inflation.
     */
    class YuesaoAdapter(private val ctx: Context) : BaseAdapterViewHolder<Any>(R.layout.fm_index_yuesao) {

        private fun bindYuesao(context: Context, llYueSao: LinearLayout, group: WorkerGroup) {
            // An empty group hides the whole container instead of leaving an empty row.
            if (group.data.isEmpty()) {
                llYueSao.hide()
                return
            }

            llYueSao.show()

            // Old children are cleared so that rebinding a recycled row does not stack duplicate
            // cards.
            llYueSao.removeAllViews()

            for (data in group.data) {
                val rootView = context.getLayoutInflater().inflate(R.layout.fm_index_yuesao_item, llYueSao, false)

                val ivShow = rootView.findViewById(R.id.ivShow) as ImageView
                val ivLevel = rootView.findViewById(R.id.ivLevel) as ImageView

                ImageLoader.loadUrl(context, ivShow, data.headphoto)
                // The worker's level selects the image level of ivLevel's drawable.
                ivLevel.setImageLevel(data.level)

                (rootView.findViewById(R.id.tvName) as TextView).text = data.nickname
                (rootView.findViewById(R.id.tvPrice) as TextView).text = "￥${formatMoney(data.price)}"
                (rootView.findViewById(R.id.tvShopPrice) as TextView).text = "￥${formatMoney(data.priceCorp)}"

                // The inner format builds a relative path with the worker id, for example id 7
                // gives html/ysdetails.html?yuesao_id=7, which is then substituted into userH5Url.
                rootView.onClick {
                    Navigator.openWeb(ctx, data.nickname, String.format(userH5Url, String.format("html/ysdetails.html?yuesao_id=%s", data.id)))
                }

                llYueSao.addView(rootView)
            }

            // footer leading to the full list, only shown for more than three entries
            if (group.data.size > 3) {
                // The footer is appended after all cards; for example, 4 workers give 4 cards plus
                // the footer, and 3 workers give no footer.
                val rootView = context.getLayoutInflater().inflate(R.layout.fm_index_yuesao_footer, llYueSao, false)
                llYueSao.addView(rootView)

                rootView.onClick {
                    // Only group types 1 and 2 navigate. For any other type, the footer does
                    // nothing when clicked.
                    when (group.type) {
                        1 -> {
                            Navigator.openCategoryList(ctx, ctx.getString(R.string.index_title_1), 1)
                        }
                        2 -> {
                            Navigator.openPage(ctx, "找月嫂")
                        }
                    }
                }
            }
        }

        override fun isForViewType(item: Any): Boolean {
            return item is WorkerGroup
        }

        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)
            bindYuesao(ctx, findViewById(R.id.llYueSao), item as WorkerGroup)
        }
    }

    /**
     * Reuses the worker layout and its llYueSao container but fills it with goods cards, and it
     * draws MenuGroup rows.
     */
    class ShopAdapter(private val fragment: BaseFragment) : BaseAdapterViewHolder<Any>(R.layout.fm_index_yuesao) {

        private fun bindShops(context: Context, llYueSao: LinearLayout, data: List<GoodListResponse.GoodListItem>) {
            if (data.isEmpty()) {
                llYueSao.hide()
                return
            }

            llYueSao.show()

            llYueSao.removeAllViews()

            for (goods in data) {
                val rootView = context.getLayoutInflater().inflate(R.layout.fm_index_shop_item, llYueSao, false)

                val ivShow = rootView.findViewById(R.id.ivShow) as ImageView

                ImageLoader.loadUrl(context, ivShow, goods.picCover)

                (rootView.findViewById(R.id.tvName) as TextView).text = goods.goodsName
                (rootView.findViewById(R.id.tvPrice) as TextView).text = "￥${formatMoney(goods.price)}"

                rootView.onClick {
                    Navigator.openGoodsDetail(fragment.ctx, goods.goodsId)
                }

                llYueSao.addView(rootView)
            }

            // For example, 5 goods give 5 cards plus a footer, and 4 goods give no footer.
            if (data.size > 4) {
                val rootView = context.getLayoutInflater().inflate(R.layout.fm_index_yuesao_footer, llYueSao, false)

                llYueSao.addView(rootView)

                rootView.onClick {
                    // Categories are fetched on each click. The id comes from a lookup by name,
                    // and 19 is used when the lookup returns null.
                    ConfigRepositoryProvider.getRepository(fragment.disposables).getGoodsCategory {
                        Navigator.openCategoryById(fragment.ctx, findCategoryIdByName(it, "特色珍品") ?: 19L)
                    }
                }
            }
        }

        override fun isForViewType(item: Any): Boolean {
            return item is MenuGroup
        }

        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)
            // Uses the fragment's context, so the fragment must be attached while binding.
            bindShops(fragment.ctx, findViewById(R.id.llYueSao), (item as MenuGroup).data)
        }
    }

    class DayGoodsAdapter(private val fragment: BaseFragment) : BaseAdapterViewHolder<Any>(R.layout.fm_index_day_goods) {

        override fun isForViewType(item: Any): Boolean {
            // Only the Int value 1 selects this static block, and any other Int is not matched
            // here.
            return item is Int && item == 1
        }

        override fun onAfterBind(item: Any) {
            super.onAfterBind(item)

            // Each of the four tiles looks up its category id by name when clicked, with its own
            // fallback id when the name is not found.
            findViewById<View>(R.id.llZNK).onClick {
                ConfigRepositoryProvider.getRepository(fragment.disposables).getGoodsCategory {
                    Navigator.openCategoryById(fragment.ctx, findCategoryIdByName(it, "纸尿裤") ?: 24L)
                }
            }

            findViewById<View>(R.id.llCFYP).onClick {
                ConfigRepositoryProvider.getRepository(fragment.disposables).getGoodsCategory {
                    Navigator.openCategoryById(fragment.ctx, findCategoryIdByName(it, "产妇用品") ?: 25L)
                }
            }

            findViewById<View>(R.id.llBBYP).onClick {
                ConfigRepositoryProvider.getRepository(fragment.disposables).getGoodsCategory {
                    Navigator.openCategoryById(fragment.ctx, findCategoryIdByName(it, "宝宝用品") ?: 26L)
                }
            }

            findViewById<View>(R.id.llQJXD).onClick {
                ConfigRepositoryProvider.getRepository(fragment.disposables).getGoodsCategory {
                    Navigator.openCategoryById(fragment.ctx, findCategoryIdByName(it, "清洁消毒") ?: 27L)
                }
            }
        }
    }

    class TitleAdapter(private val fragment: BaseFragment) : BaseAdapterViewHolder<Any>(R.layout.fm_index_title_item) {

        override fun isForViewType(item: Any): Boolean {
            return item is MenuItem2
        }

        /**
         * Title text and icon are set in onPreBind, and the tvMore click listener is replaced on
         * each bind.
         */
        override fun onPreBind(item: Any) {
            super.onPreBind(item)

            (item as MenuItem2).run {
                val view = findViewById<TextView>(R.id.tvMore)

                setTextView(R.id.tvTitle, title)

                // A 5dp gap between the start icon and the title text.
                findViewById<TextView>(R.id.tvTitle).compoundDrawablePadding = AndroidUtils.dpToPx(fragment.ctx, 5)
                findViewById<TextView>(R.id.tvTitle).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)

                view.onClick {
                    // The title is compared with string resources at click time. A title that
                    // matches none of index_title_1 to index_title_4 leaves tvMore doing nothing.
                    when (title) {
                        fragment.ctx.getString(R.string.index_title_1) -> {
                            Navigator.openCategoryList(fragment.ctx, fragment.ctx.getString(R.string.index_title_1), 1)
                        }
                        fragment.ctx.getString(R.string.index_title_2) -> {
                            Navigator.openPage(fragment.ctx, "找月嫂")
                        }
                        fragment.ctx.getString(R.string.index_title_3) -> {
                            ConfigRepositoryProvider.getRepository(fragment.disposables).getGoodsCategory {
                                Navigator.openCategoryById(fragment.ctx, findCategoryIdByName(it, "日用品") ?: 23L)
                            }
                        }
                        fragment.ctx.getString(R.string.index_title_4) -> {
                            ConfigRepositoryProvider.getRepository(fragment.disposables).getGoodsCategory {
                                Navigator.openCategoryById(fragment.ctx, findCategoryIdByName(it, "特色珍品") ?: 19L)
                            }
                        }
                    }
                }
            }
        }
    }

    class MenuAdapter(private val fragment: BaseFragment) : BaseAdapterViewHolder<Any>(R.layout.fm_index_menu) {

        private fun bindMenu(ctx: Context, glTab: GridLayout, data: List<MenuItem2>) {
            // An empty list returns without touching glTab.
            if (data.isEmpty()) {
                return
            }

            // The lambda builds one cell for a given position and spanSize, and each cell is added
            // to glTab at the end.
            glTab.fillGrid(data, 4) { position, spanSize ->
                val itemView = ctx.getLayoutInflater().inflate(R.layout.fm_index_menu_item, glTab, false)

                // Cell width is the screen width divided by spanSize; for example, 1080px / 4 =
                // 270px.
                itemView.layoutParams.width = ctx.getScreenWidth() / spanSize

                val ivIcon = itemView.findViewById(R.id.ivIcon) as SquareImageView
                // The icon width is 4/9 of the cell width, using integer math: 270 * 4 / 9 =
                // 120px.
                ivIcon.layoutParams.width = itemView.layoutParams.width * 4 / 9

                val menuItem = data[position]
                ivIcon.setImageResource(menuItem.icon)
                (itemView.findViewById(R.id.tvTitle) as TextView).text = menuItem.title

                itemView.onClick {
                    // The destination depends on the position, not on the item's title, so
                    // reordering the data changes where each cell leads. Positions above 7 do
                    // nothing.
                    when (position) {
                        0 -> {
                            Navigator.openPage(ctx, "找月嫂")
                        }
                        1 -> {
                            Navigator.openPage(ctx, "找育婴师")
                        }
                        2 -> {
                            // context!! throws if the fragment is detached when the cell is
                            // clicked.
                            fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context!!, SingleFragmentActivity.Option("找专家", ExpertFragment::class.java)))
                        }
                        3 -> {
                            fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context!!, SingleFragmentActivity.Option("营养师", NutiFragment::class.java)))
                        }
                        4 -> {
                            fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context!!, SingleFragmentActivity.Option("找护士", NurseFragment::class.java)))
                        }
                        5 -> {
                            ConfigRepositoryProvider.getRepository(fragment.disposables).getGoodsCategory {
                                Navigator.openCategoryById(fragment.ctx, findCategoryIdByName(it, "特色珍品") ?: 19L)
                            }
                        }
                        6 -> {
                            ConfigRepositoryProvider.getRepository(fragment.disposables).getGoodsCategory {
                                Navigator.openCategoryById(fragment.ctx, findCategoryIdByName(it, "日用品") ?: 23L)
                            }
                        }
                        7 -> {
                            fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context!!, SingleFragmentActivity.Option("更多", MenuMoreFragment::class.java)))
                        }
                        else -> {
                        }
                    }
                }

                glTab.addView(itemView)
            }
        }

        override fun isForViewType(item: Any): Boolean {
            return item is MenuItemList
        }

        override fun onPreBind(item: Any) {
            super.onPreBind(item)

            (item as MenuItemList).run {
                // The grid is rebuilt from this item's data on every bind.
                bindMenu(fragment.ctx, findViewById(R.id.glTab), data)
            }
        }
    }
}
