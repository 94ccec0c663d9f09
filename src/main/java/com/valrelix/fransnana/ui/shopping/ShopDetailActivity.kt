/*
 * Shows one product in two swipeable tabs, a native commodity page and a web page for the same
 * goods, above a bottom bar for collecting, consulting, adding to the purchase list and buying.
 * createIntent packs the caller's key-value pairs into an Option extra. initViews reads that extra
 * back, gives it to the pager adapter, and registers itself as the scroll listener of the first
 * tab's CommodityFragment. The add and buy actions do nothing until a GoodDetailsEvent stores the
 * product in commodity, and an OrderChangedEvent refreshes the commodity fragment's presenter.
 * Switching tabs slides the title and the tab strip so they trade places below the status bar.
 */
package com.valrelix.fransnana.ui.shopping

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.valrelix.fransnana.R
import com.valrelix.fransnana.ui.pub.AddShopCardFragment
import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.WebFragment
import com.garravio.base.ui.widgets.VerticalRecyclerView
import kotlinx.android.synthetic.main.act_shop_details.*
import java.io.Serializable
import java.util.Date
import unnamed.AndroidUtils
import unnamed.GoodDetailResponse
import unnamed.GoodDetailsEvent
import unnamed.Navigator
import unnamed.OrderChangedEvent
import android.support.v4.view.ViewCompat
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.ctx
import org.jetbrains.anko.onClick
import unnamed.getBaseH5Url
import unnamed.createSubscriber
import unnamed.hideKeyboard
import unnamed.LoginGuard

/**
 * 带滑动的商品详情
 */
class ShopDetailActivity : BaseActivity(),
    VerticalRecyclerView.OnVerticalScrollListener {

    /**
     * Null when the activity was started without the "extra" Option, and initViews then fails at
     * options!!. Start this screen through createIntent.
     */
    private val options: Option? by lazy { intent.getSerializableExtra("extra") as? Option }
    /**
     * Pixel height read in initViews. toggleHeaders swaps this offset between the title and the
     * tab strip.
     */
    private var statusBarHeight = 0
    /**
     * Tab index last reported by onPageSelected. The back button uses it to choose between
     * scrolling and closing.
     */
    private var currentPosition = 0
    private lateinit var mCommodityFragment: CommodityFragment
    override fun getLayoutId(): Int {
        return R.layout.act_shop_details
    }

    /**
     * Serializable so it can travel as an Intent extra. Its pairs become the commodity tab's
     * arguments through bundleOf, and the web tab reads the first pair's value as the goods id.
     */
    class Option(val args: Array<out Pair<String, Any?>>) : Serializable

    override fun initViews() {
        super.initViews()
        val pagerAdapter = ShopDetailPagerAdapter(ctx, options!!, fm)
        vpDetails.adapter = pagerAdapter
        // A limit of 2 covers both tabs, so neither page is destroyed while the other is shown.
        vpDetails.offscreenPageLimit = 2
        tlDetails.setupWithViewPager(vpDetails)
        // The adapter caches by position, so this is the same instance the pager shows for tab 0.
        // A restored activity finds tab 0 under the pager's tag, as the pager itself does.
        mCommodityFragment = (fm.findFragmentByTag("android:switcher:${vpDetails.id}:0") ?: pagerAdapter.getItem(0)) as CommodityFragment
        mCommodityFragment.setScrollListener(this@ShopDetailActivity)
        statusBarHeight = AndroidUtils.getStatusBarHeight(ctx)
        // Starts the title in the tab-0 position that toggleHeaders later restores, one status bar
        // height down.
        tvTitle.translationY = statusBarHeight * 1f
        bindClickListeners()
        bindEventListeners()
    }

    override fun createTitleFragment(): Fragment? {
        return null
    }

    private var commodity: GoodDetailResponse? = null

    override fun onPageSelected(position: Int) {
        currentPosition = position
        mCommodityFragment.updateLoadTip(currentPosition)
        // Passes true only while the first tab is selected.
        vpDetails.setScrollStatus(currentPosition == 0)
        toggleHeaders(currentPosition)
    }

    /**
     * With a 60 px status bar, tab 0 puts the tabs at 0 and the title at 60. Tab 1 puts the tabs
     * at -60 and the title at 0, so the two headers trade places over 200 ms.
     */
    private fun toggleHeaders(currentPosition: Int) {
        val tabLayoutTy = if (currentPosition == 0) 0 else -statusBarHeight
        val titleTy = if (currentPosition == 0) statusBarHeight else 0

        ViewCompat.animate(tlDetails)
            .setDuration(200)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(tabLayoutTy.toFloat())
        ViewCompat.animate(tvTitle)
            .setDuration(200)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(titleTy.toFloat())
    }


    @SuppressLint("SetTextI18n")
    private fun updateCollectState(isFav: Boolean) {
        tvCollect.isSelected = isFav
        tvCollect.text = if (tvCollect.isSelected) "已收藏" else "收藏"
    }

    private fun bindClickListeners() {
        ivBack.onClick {
            // On the second page this only calls scrollToPosition(0) on the commodity fragment.
            // Elsewhere it hides the keyboard and closes the screen.
            if (currentPosition == 1) {
                mCommodityFragment.scrollToPosition(0)
            } else {
                hideKeyboard()
                finish()
            }
        }

        llBuyer.onClick {
            LoginGuard.check(this) {
                Navigator.openPage(ctx, "采购单")
            }
        }
        llCollect.onClick {
            LoginGuard.check(this) {
                // A missing product, or a goods id of zero or below, ends the click here before
                // anything is sent.
                val commodityId = commodity?.goodsId ?: 0L
                if (commodityId <= 0) return@check
                // The requested state is the opposite of what the button shows now. The view
                // changes only inside the loadComments callback, so the button stays as it is
                // until that callback runs.
                val isFav = !tvCollect.isSelected
                mCommodityFragment.loadComments(commodityId, isFav
                ) {
                    updateCollectState(isFav)
                }
            }
        }
        llConsult.onClick {
            // The current time in milliseconds is sent as the d parameter, next to the package
            // name in p.
            val timestamp =  Date().time
            val url = String.format("https://awt.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&cid=&lng=cn&sid=&p=%s&d=%s",
                ctx.packageName, timestamp)
            Navigator.openWeb(ctx, "客服咨询", url)
        }
        /*加入采购单*/
        tvAddOrder.onClick {
            LoginGuard.check(this) {
                if (commodity != null)
                    // The third argument is true here, for adding to the purchase list, and false
                    // for the buy-now button below. Both calls also hand over the commodity
                    // fragment.
                    AddShopCardFragment.show(
                        fm,
                        commodity!!,
                        true,
                        mCommodityFragment
                    )
            }
        }
        /*立即购买*/
        tvBuy.onClick {
            LoginGuard.check(this) {
                // Nothing opens while commodity is still null, which lasts until the first
                // GoodDetailsEvent arrives.
                if (commodity != null)
                    AddShopCardFragment.show(
                        fm,
                        commodity!!,
                        false,
                        mCommodityFragment
                    )
            }
        }
    }

    private fun bindEventListeners() {
        createSubscriber {
            subscribe(GoodDetailsEvent::class.java) {
                // Makes the bottom-bar actions clickable once the product details are known.
                arrayOf<View>(llCollect, llConsult, tvAddOrder, tvBuy).forEach { it.isClickable = true }
                commodity = it.goodDetails
                // The favourite flag counts as set only when it equals 1.
                updateCollectState(it.goodDetails.isFav == 1)
            }
            //订单改变后通知刷新
            subscribe(OrderChangedEvent::class.java) {
                mCommodityFragment.presenter.refresh()
            }
        }
    }

    /**
     * Builds and caches the two tab fragments. The tab titles and the tab count both come from the
     * tab_shop_details_title string array.
     */
    internal class ShopDetailPagerAdapter(
        private val context: Context,
        private val options: Option,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {
        private val fragmentCache: MutableMap<String, BaseFragment> = mutableMapOf()

        fun getTabTitle(position: Int): String =
            context.resources.getStringArray(R.array.tab_shop_details_title)[position] ?: ""

        override fun getCount(): Int =
            context.resources.getStringArray(R.array.tab_shop_details_title).size

        override fun getItem(position: Int): Fragment {
            // Fragments are cached by position, so repeated getItem calls return the same
            // instance. initViews relies on this when it fetches tab 0.
            var fragment: BaseFragment? = fragmentCache[position.toString()]
            if (null == fragment) {
                // Only positions 0 and 1 create a fragment. Any other position leaves it null and
                // the !! below throws, so the title array must list exactly these two tabs.
                when (position) {
                    0 -> {
                        fragment = CommodityFragment()
                        fragment.arguments = bundleOf(*options.args)
                    }
                    1 -> {
                        val fragm: WebFragment = WebFragment().apply {
                            // The goods id must be the first pair given to createIntent. An empty
                            // args array throws here.
                            val goodId = options.args[0].second
                            // The page path with the goods id goes into the base H5 URL format;
                            // for example, an id of 42 gives goods_id=42.
                            this.arguments = bundleOf("url" to String.format(getBaseH5Url(),
                                String.format("html/goods_details.html?goods_id=%s", goodId)))
                        }
                        fragment = fragm
                    }
                }
                fragmentCache[position.toString()] = fragment!!
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence = getTabTitle(position)
    }

    companion object {
        fun createIntent(ctx: Context, vararg args: Pair<String, Any?>): Intent {
            return Intent(ctx, ShopDetailActivity::class.java)
                .putExtra("extra", Option(args))
        }
    }
}
