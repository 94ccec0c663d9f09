/*
 * Every route ends in start, which launches the Intent from the given context. Fragment screens go
 * through one of two paths. openFragment wraps the title, fragment class and key-value pairs in a
 * SingleFragmentActivity.Option, while hostIntent puts the same Option under "extra" for a
 * dedicated host activity. Result screens go through ActivityResultKt.startForResult and call back
 * with the result.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.dalmezo.ui.ActivityResultKt
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.valrelix.fransnana.ui.address.AddressEditFragment
import com.valrelix.fransnana.ui.address.AddressUpdateFragment
import com.valrelix.fransnana.ui.buyer.BuyerActivity
import com.valrelix.fransnana.ui.buyer.BuyerFragment
import com.valrelix.fransnana.ui.comment.AddCommentFragment
import com.valrelix.fransnana.ui.comment.CommentListFragment
import com.valrelix.fransnana.ui.index.IndexActivity
import com.valrelix.fransnana.ui.order.ConfirmOrderFragment
import com.valrelix.fransnana.ui.order.OrderDetailsFragment
import com.valrelix.fransnana.ui.owner.LoginActivity
import com.valrelix.fransnana.ui.owner.LoginFragment
import com.valrelix.fransnana.ui.pay.OrderPayFragment
import com.valrelix.fransnana.ui.pay.PayFinishFragment
import com.valrelix.fransnana.ui.pub.ImageDetailActivity
import com.valrelix.fransnana.ui.shopping.SearchShopActivity
import com.valrelix.fransnana.ui.shopping.ShopDetailActivity
import com.valrelix.fransnana.ui.shopping.ShopListActivity
import com.valrelix.fransnana.ui.shopping.ShopListFragment
import com.valrelix.fransnana.ui.union.PostDetailsFragment
import com.valrelix.fransnana.ui.web.WebActivity
import com.valrelix.yuesao.YueSaoLevelListFragment
import com.valrelix.yuesao.YueSaoListActivity
import com.valrelix.yuesao.yuying.YuYingListFragment

/**
 * Opens the app's screens. Screens hosted by SingleFragmentActivity get their arguments from the
 * pairs of the Option; the others are opened through their own intent factories.
 */
object Navigator {

    /**
     * Title router, also reached from H5 pages through JumpManager/PageJumpListener. An empty title
     * opens home; a title ending in "企业会员" is the login page (after login, LoginFragment calls
     * back here with the same title and the page key it was given as url).
     */
    @JvmOverloads
    fun openPage(ctx: Context, title: String = "", url: String? = null) {
        // Branches are tried top to bottom and the first match wins, so the fixed titles beat the
        // url fallback. A title that matches none, with no url, opens nothing.
        when {
            title.isEmpty() -> start(ctx, Intent(ctx, IndexActivity::class.java))
            title.endsWith("企业会员") -> when {
                // Only the signed-out case shows login, and a signed-in user with the same title
                // reaches the two branches below.
                !AccountManager.INSTANCE.isLoggedIn() ->
                    start(ctx, hostIntent(ctx, LoginActivity::class.java, title, LoginFragment::class.java, "intent_to_page_key" to url))
                // Signed in with a url, the page opens through createUserIntent whatever its
                // address, unlike the prefix check in openWeb.
                url.isNullOrEmpty() -> start(ctx, Intent(ctx, IndexActivity::class.java))
                else -> start(ctx, WebActivity.Companion.createUserIntent(ctx, title, "url" to url))
            }
            title == "采购单" -> start(ctx, hostIntent(ctx, BuyerActivity::class.java, title, BuyerFragment::class.java))
            // The same fragment as openCategoryList, but keyed "type" instead of "level".
            title == "我的月嫂" -> openFragment(ctx, title, YueSaoLevelListFragment::class.java, "type" to 2)
            title == "找月嫂" -> start(ctx, YueSaoListActivity.intentFactory.createIntent(ctx, title))
            title == "找育婴师" -> openFragment(ctx, title, YuYingListFragment::class.java)
            // Any other title with a url opens that url as a web page under the title.
            !url.isNullOrEmpty() -> openWeb(ctx, title, url)
        }
    }

    fun openCategoryList(ctx: Context, title: String, level: Int) {
        openFragment(ctx, title, YueSaoLevelListFragment::class.java, "level" to level)
    }

    /**
     * Pages under the user H5 base get the user and city parameters (UserWebFragment).
     */
    fun openWeb(ctx: Context, title: String, url: String) {
        // The user H5 format is cut at its %s placeholder to get the shared prefix. With a format
        // P%s, any url starting with P is a user page, and without %s the whole format is the
        // prefix.
        val userBase = userH5Url.substringBefore("%s")
        // The empty check is needed because every url starts with an empty string and would
        // otherwise count as a user page.
        val intent = if (userBase.isNotEmpty() && url.startsWith(userBase))
            WebActivity.Companion.createUserIntent(ctx, title, "url" to url)
        else
            WebActivity.Companion.createIntent(ctx, title, "url" to url)
        start(ctx, intent)
    }

    fun openTopic(ctx: Context, title: String, topicId: Long) {
        openFragment(ctx, title, PostDetailsFragment::class.java, "id" to topicId)
    }

    fun showImages(context: Context, index: Int, images: Array<String>) {
        start(context, Intent(context, ImageDetailActivity::class.java)
                .putExtra("images", images)
                .putExtra("index", index))
    }

    /** The goods id must be the first pair: the detail tab reads args[0]. */
    fun openGoodsDetail(ctx: Context, goodsId: Long) {
        start(ctx, ShopDetailActivity.createIntent(ctx, "goods_id" to goodsId))
    }

    fun openCategoryById(ctx: Context, categoryId: Long) {
        // The title is null here, unlike the openFragment routes, which always pass one.
        start(ctx, hostIntent(ctx, ShopListActivity::class.java, null, ShopListFragment::class.java, "category_id" to categoryId))
    }

    fun openSearch(ctx: Context) {
        start(ctx, SearchShopActivity.newIntent(ctx, null))
    }

    fun showCommentList(ctx: Context, title: String, goodsId: Long) {
        openFragment(ctx, title, CommentListFragment::class.java, "goods_id" to goodsId)
    }

    fun openOrderConfirm(ctx: Context, skus: List<OrderSku>) {
        // Copying into an ArrayList takes a snapshot, so later changes by the caller don't reach
        // the opened screen.
        openFragment(ctx, "确认订单", ConfirmOrderFragment::class.java, "selectGoods" to ArrayList(skus))
    }

    fun openOrderDetail(ctx: Context, orderId: Long) {
        openFragment(ctx, "订单详情", OrderDetailsFragment::class.java, "order_id" to orderId)
    }

    fun payOrder(ctx: Context, orderId: Long) {
        openFragment(ctx, "订单支付", OrderPayFragment::class.java, "order_id" to orderId)
    }

    fun openPaySuccess(ctx: Context, orderId: Long) {
        openFragment(ctx, "支付成功", PayFinishFragment::class.java, "order_id" to orderId)
    }

    fun openComment(ctx: Context, orderId: Long, goods: List<GoodCartListResponse.CartItem>) {
        openFragment(ctx, "评价", AddCommentFragment::class.java,
                "order_id" to orderId, "selectGoods" to ArrayList(goods))
    }

    /** onSaved runs when AddressUpdateFragment ends with RESULT_OK. */
    fun showAddressEdit(act: Activity, title: String, item: AddressListResponse.AddressItem?, onSaved: () -> Unit) {
        val intent = SingleFragmentActivity.createIntent(act,
                SingleFragmentActivity.Option(title, AddressUpdateFragment::class.java, "addressItem" to item))
        // The callback ignores the returned data, and only success matters.
        ActivityResultKt.startForResult(act, intent) { onSaved() }
    }

    /** AddressEditFragment picks when its title contains "选择" and returns "address_item". */
    fun selectAddress(act: Activity, title: String, onSelected: (AddressListResponse.AddressItem?) -> Unit) {
        val intent = SingleFragmentActivity.createIntent(act,
                SingleFragmentActivity.Option(title, AddressEditFragment::class.java))
        // A missing result Intent, or a value of another type, gives onSelected null.
        ActivityResultKt.startForResult(act, intent) { data ->
            onSelected(data?.getSerializableExtra("address_item") as? AddressListResponse.AddressItem)
        }
    }

    private fun openFragment(ctx: Context, title: String, fragment: Class<out Fragment>, vararg args: Pair<String, Any?>) {
        // The pairs are spread into the Option in the order given.
        start(ctx, SingleFragmentActivity.createIntent(ctx, SingleFragmentActivity.Option(title, fragment, *args)))
    }

    /**
     * The Intent the hosting activities' own factories build (Option under "extra"); their Java
     * `Companion` field is hidden from Kotlin by the nested class of the same name.
     */
    private fun hostIntent(ctx: Context, activity: Class<out Activity>, title: String?, fragment: Class<out Fragment>,
                           vararg args: Pair<String, Any?>): Intent {
        // The same Option shape that openFragment uses, but the caller picks the host activity
        // instead of SingleFragmentActivity.
        return Intent(ctx, activity).putExtra("extra", SingleFragmentActivity.Option(title, fragment, *args))
    }

    /** A context that is no activity (e.g. the application) needs a new task. */
    private fun start(ctx: Context, intent: Intent) {
        // The flag is added to the caller's own intent object.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
