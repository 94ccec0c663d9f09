/*
 * Shows one product's detail page as a paged list with an embedded web view for the long
 * description. Rows are picked by the type of each list item: the detail response becomes a banner
 * and price row, comments become comment rows, a count string becomes the "see all" footer, and
 * the shop summary becomes the shop footer. A headless CommodityPresenter fragment, shared through
 * the fragment manager by its class-name tag, does the loading and cart calls. The host must call
 * setScrollListener before the view is bound and setGoodDetails before the spec button is tapped,
 * or those features do nothing. Lifecycle callbacks pause and resume the banner through the single
 * bannerHolder instance.
 */
package com.valrelix.fransnana.ui.shopping

import android.content.Context
import android.graphics.Paint
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayout
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.valrelix.fransnana.R
import unnamed.GoodDetailResponse
import com.valrelix.fransnana.ui.pub.AddShopCardFragment
import com.garravio.base.api.Callback
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.ShareFragment
import com.garravio.base.ui.widgets.VerticalRecyclerView
import kotlinx.android.synthetic.main.fm_shop_detail.*
import unnamed.AdapterDelegate
import unnamed.BaseAdapterViewHolder
import unnamed.DialogHelper
import unnamed.ImageLoader
import com.bigkoo.convenientbanner.holder.Holder
import unnamed.Navigator
import unnamed.OrderSku
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import unnamed.WebViewConfigurator
import org.jetbrains.anko.support.v4.act
import unnamed.LoginGuard
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import unnamed.AndroidUtils
import unnamed.fillGrid
import unnamed.formatMoney
import unnamed.getBaseH5Url
import unnamed.getScreenWidth
import unnamed.hide
import unnamed.isNullOrEmpty
import org.jetbrains.anko.leftPadding
import unnamed.PhoneUtils
import org.jetbrains.anko.rightPadding
import unnamed.show

class CommodityFragment : SingleTypePageListFragment<Any>(), AddShopCardFragment.CartConfirmListener, ShopListView {

    /**
     * Read only once, in onViewBound; setting it later has no effect on the current view.
     */
    private var scrollListener: VerticalRecyclerView.OnVerticalScrollListener? = null
    /**
     * Only the spec-selection tap in ShopFooterHolder reads this; while it is null that tap does
     * nothing, even after the login check passes.
     */
    private var goodDetails: GoodDetailResponse?=null

    private var loadTip = "上拉查看图文详情"
    /**
     * One shared instance, so onPause and onResume reach the banner view it bound most recently.
     */
    private val bannerHolder: BannerHolder = BannerHolder(this)
    val presenter: CommodityPresenter by lazy {
        val tag = CommodityPresenter::class.java.canonicalName
        // A presenter already added under the same tag is reused, so a recreated view does not add
        // a second one.
        val existing = fm.findFragmentByTag(tag)
        // A missing fragment (null) falls through to true, as does a detached one, so both cases
        // create and add a new presenter.
        if (existing?.isDetached ?: true) {
            (Fragment.instantiate(context, tag, null) as CommodityPresenter).apply {
                // The presenter receives this fragment's arguments, so it sees the same goods_id.
                arguments = this@CommodityFragment.arguments
            }.also { fm.beginTransaction().add(0, it, tag).commitAllowingStateLoss() }
        } else {
            existing as CommodityPresenter
        }
    }

    override fun createPresenter(): BasePresenter<*> = presenter

    fun setScrollListener(listener: VerticalRecyclerView.OnVerticalScrollListener?): CommodityFragment = this.apply {
        scrollListener = listener
    }

    /**
     * Only String items, the comment-count footer, open the comment list; goods_id becomes 0 when
     * there are no arguments or no such key.
     */
    override fun onItemClick(position: Int, item: Any) {
        super.onItemClick(position, item)
        when (item) {
            is String -> Navigator.showCommentList(ctx, "评论列表", arguments?.getLong("goods_id") ?: 0)
        }
    }

    /**
     * Callback from AddShopCardFragment: buying now opens order confirmation with a single
     * OrderSku and leaves goods_id unused, while adding to cart goes through the presenter.
     */
    override fun onConfirm(goods_id: Long, goods_addition_id: Long, num: Int, toCart: Boolean) {
        if (!toCart) {
            Navigator.openOrderConfirm(ctx, arrayListOf(OrderSku(num, goods_addition_id)))
        } else {
            presenter.addToCart(goods_id, goods_addition_id, num)
        }
    }

    fun loadComments(goodsId: Long, next: Boolean, onDone: (() -> Unit)?) {
        // Passes all three arguments straight to the presenter's setFavorite.
        presenter.setFavorite(goodsId, next, onDone)
    }

    /**
     * Set in onViewBound, and the shop footer's spec tap passes it as the cart-confirm listener;
     * it must be assigned before that tap.
     */
    private lateinit var mCommodityFragment:CommodityFragment
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        mCommodityFragment = this
        // May pass null when setScrollListener was never called.
        vrRoot.setOnVerticalScrollViewListener(scrollListener)
        // 图文详情
        WebViewConfigurator.INSTANCE.configure(act, wvScroll, object : Callback {
            override fun onProgress(position: Int) {
            }
            override fun onDone() {
                // The page-loading progress is hidden only when the web view reports it is done;
                // progress updates are ignored.
                hideProgress()
            }
        }, null)
        // The path is formatted first and then placed into the base H5 format string; with no
        // goods_id, the page is requested with id 0.
        wvScroll.loadUrl(String.format(getBaseH5Url(), String.format("html/goods_details.html?goods_id=%s", arguments?.getLong("goods_id") ?: 0)))
    }

    fun setGoodDetails(goodDetailsResponse:GoodDetailResponse){
        this.goodDetails = goodDetailsResponse
    }
    fun scrollToPosition(position: Int) {
        vrRoot.snapToPage(position)
    }

    override fun getLayoutId(): Int =
        R.layout.fm_shop_detail

    /**
     * Page 0 shows the pull-up hint, and any other page shows the collapse hint.
     */
    fun updateLoadTip(position: Int) {
        loadTip = when (position) {
            0 -> {
                "上拉查看图文详情"
            }
            else -> {
                "下拉收起图文详情"
            }
        }
        // Refreshes only the last row, because the shop footer shows loadTip; this relies on the
        // footer being the last item.
        adapter.notifyItemChanged(adapter.itemCount - 1)
    }

    override fun createDelegate(): AdapterDelegate<Any>? {
        // Returning null leaves row selection to the holders from defaultDelegates.
        return null
    }

    /**
     * Each item goes to the holder whose type check matches: GoodDetailResponse to the banner,
     * CommentItem to a comment, Int 1 to the empty-comments view, String to the count footer, and
     * ShopSummary to the shop footer.
     */
    override fun defaultDelegates(): Array<AdapterDelegate<Any>> {
        return arrayOf(
                bannerHolder, CommentHolder<Any>(ctx),
                EmptyCommentHolder(), CommentFooterHolder(), ShopFooterHolder(ctx)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops banner auto-turning while the fragment is not visible.
        bannerHolder.pauseBanner()
    }

    override fun onResume() {
        super.onResume()
        // Restarts turning only when the last bound product had more than one image.
        bannerHolder.resumeBanner()
    }


    inner class ShopFooterHolder(private val ctx: Context) : BaseAdapterViewHolder<Any>(R.layout.fm_commodity_footer) {
        override fun isForViewType(item: Any): Boolean {
            return item is GoodDetailResponse.ShopSummary
        }

        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)
            (item as GoodDetailResponse.ShopSummary).apply {
                ImageLoader.loadUrl(ctx, findViewById<ImageView>(R.id.ivShopIcon), shopLogo)
                // Every copy of the prefix literal is removed and one is added in front, so it
                // appears exactly once. For example, a name with no prefix gets one, and a name
                // that already starts with it stays the same.
                setTextView(R.id.tvSpecName, "选择${specName.replace("选择", "")}")
                setTextView(R.id.tvShopName, shopName)
                setTextView(R.id.tvShopNum, goodsCount)
                setTextView(R.id.tvBuyNum, saleCount)
                setTextView(R.id.tvGoodNum, commentPersend)
                // Reads the fragment's current loadTip at bind time, which is why updateLoadTip
                // must rebind this row.
                setTextView(R.id.tvLoadTip, loadTip)
            }
        }

        override fun onAfterBind(item: Any) {
            super.onAfterBind(item)
            findViewById<View>(R.id.tvSpecName).onClick {
                // The cart sheet opens only after the login check passes and goodDetails has been
                // set.
                LoginGuard.check(this@CommodityFragment){
                    goodDetails?.let{
                        AddShopCardFragment.show(fm,it,true,mCommodityFragment)
                    }

                }
            }
            findViewById<View>(R.id.tvContact).onClick {
                // Dialing happens only after the user confirms the dialog that shows the service
                // number.
                DialogHelper.showConfirm(ctx, "您确定联系客服${getString(R.string.kefu_phone)}？", { _, _ ->
                    PhoneUtils.dial(this@CommodityFragment, getString(R.string.kefu_phone))
                })
            }
        }


    }


    class CommentFooterHolder : BaseAdapterViewHolder<Any>(R.layout.fm_commodity_comment_footer) {
        override fun isForViewType(item: Any): Boolean {
            return item is String
        }

        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)
            // The item is the total comment count, already converted to text, and it is placed
            // inside the "view all" label.
            setTextView(R.id.tvCommentNum, "查看全部${item}条评价")
        }


    }


    /**
     * Open and generic so it can be reused with other item types; isForViewType still matches only
     * GoodComment, whatever T is.
     */
    open class CommentHolder<T>(private val ctx: Context) : BaseAdapterViewHolder<T>(R.layout.fm_comment_item) {
        override fun isForViewType(item: Any): Boolean {
            return item is GoodDetailResponse.GoodComment
        }

        override fun onBindItem(t: T, position: Int) {
            super.onBindItem(t, position)
            (t as GoodDetailResponse.GoodComment).apply {
                // The default avatar is used both as the placeholder and when loading fails.
                ImageLoader.INSTANCE.loadUrl(ctx, findViewById<ImageView>(R.id.avatar), userImg, R.drawable.default_avatar, R.drawable.default_avatar)
                setTextView(R.id.tvName, memberName)
                // Comment content is treated as HTML, so its markup is rendered instead of shown
                // as raw text.
                setTextView(R.id.tvComment, Html.fromHtml(content))
                findViewById<RatingBar>(R.id.rbScore).rating = scores
                bindImages(ctx, findViewById(R.id.glComment), image)
            }
        }

        private fun bindImages(context: Context, grid: GridLayout, images: List<String>) {
            // Hidden first, so a reused row whose comment has no images does not show the previous
            // comment's grid.
            grid.hide()
            if (!images.isNullOrEmpty()) {
                // Asks for 3 columns and adds one ImageView for each image index that fillGrid
                // passes in.
                grid.fillGrid(images, 3) { index, colCount ->
                    grid.addView(ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        // Square cell side equals the screen width minus 40dp, divided by the
                        // column count. For example, on a 1080px screen at density 3, 40dp is
                        // 120px, so 3 columns give 320px cells; the 5dp side padding falls inside
                        // that size.
                        val size = (getScreenWidth(context)-AndroidUtils.dpToPx(context, 40)) / colCount
                        layoutParams = ViewGroup.LayoutParams(size,size)
                        leftPadding = AndroidUtils.dpToPx(context, 5)
                        rightPadding = AndroidUtils.dpToPx(context, 5)
                        ImageLoader.loadUrl(context,this,images[index])
                    }.let {
                        it.onClick {
                            // Opens the image viewer at the tapped index, with every image of this
                            // comment.
                            Navigator.showImages(ctx,index,images.toTypedArray())
                        }
                        it
                    })
                }
            }
        }
    }

    class EmptyCommentHolder : BaseAdapterViewHolder<Any>(R.layout.fm_commodity_comment_empty) {
        override fun isForViewType(item: Any): Boolean {
            // Only the Int value 1 picks this row; any other Int matches none of the holders in
            // defaultDelegates.
            return item is Int && item == 1
        }
    }


    class BannerHolder(private val fragment: BaseFragment) : BaseAdapterViewHolder<Any>(R.layout.fm_commodity_item) {
        override fun isForViewType(item: Any): Boolean {
            return item is GoodDetailResponse
        }

        private var banner: ConvenientBanner<GoodDetailResponse.ImgItem>? = null
        /**
         * Updated on every bind; resumeBanner uses it so that a single image, or none, never
         * auto-turns.
         */
        private var imageCount = 0
        /**
         * Stops turning whatever the image count is, and does nothing before the first bind.
         */
        fun pauseBanner() {
            banner?.let {
                if (it.isTurning) {
                    it.stopTurning()
                }
            }
        }

        fun resumeBanner() {
            if (imageCount > 1) {
                banner?.let {
                    if (!it.isTurning) {
                        // Turns pages every 3000 ms.
                        it.startTurning(3000)
                    }
                }
            }
        }

        override fun onBindItem(item: Any, position: Int) {
            super.onBindItem(item, position)
            (item as GoodDetailResponse).apply {
                imageCount = imgList.size
                banner = findViewById(R.id.cbCommodity)
                // With no images the banner is hidden, and imageCount stays 0, so resumeBanner
                // does not start it.
                if (imageCount > 0) {
                    banner?.show()
                    banner?.setPages(BannerHolderCreator, imgList)
                    banner?.setPageIndicator(arrayOf(R.drawable.indicator_n, R.drawable.indicator_s).toIntArray())
                    // Starts auto-turning immediately when the row is bound, instead of waiting
                    // for onResume.
                    resumeBanner()
                } else {
                    banner?.hide()
                }
                setTextView(R.id.tvDetailsTitle, goodsName)
                setTextView(R.id.tvPrice, "￥" + formatMoney(price))
                setTextView(R.id.tvMarketPrice, "￥" + formatMoney(marketPrice))
                setTextView(R.id.tvMaxBuy, "已成交：$sales")
                setTextView(R.id.tvCity, "交易城市：$cityName")
                // Assigning the flag draws the market price crossed out, next to the selling
                // price.
                findViewById<TextView>(R.id.tvMarketPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        /**
         * Creates a new BannerImageHolder for each banner page.
         */
        object BannerHolderCreator : CBViewHolderCreator<Holder<GoodDetailResponse.ImgItem>> {
            override fun createHolder(): Holder<GoodDetailResponse.ImgItem> {
                return BannerImageHolder()
            }
        }

        override fun onAfterBind(item: Any) {
            super.onAfterBind(item)
            (item as GoodDetailResponse).apply {
                findViewById<TextView>(R.id.tvShare).onClick {
                    // Shares the same H5 detail page the web view loads, built from this
                    // response's goodsId, with its cover picture, name and the fixed share text.
                    ShareFragment.show(
                            fragment.fm,
                            pictureDetail.picCover,
                            String.format(getBaseH5Url(), String.format(
                                    "html/goods_details.html?goods_id=%s",
                                    goodsId
                            )),
                            goodsName,
                            fragment.ctx.getString(R.string.share_content)
                    )
                }
            }
        }
    }

    class BannerImageHolder : Holder<GoodDetailResponse.ImgItem> {
        private lateinit var mIv: ImageView
        /**
         * Runs before UpdateUI and sets mIv, which UpdateUI then loads into; calling UpdateUI
         * first would fail on the uninitialized lateinit field.
         */
        override fun createView(context: Context?): View {
            mIv = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return mIv
        }

        override fun UpdateUI(context: Context, position: Int, data: GoodDetailResponse.ImgItem) {
            ImageLoader.loadUrl(context, mIv, data.picCover)
        }
    }

}
