/*
 * Shows a paged list of topics, each row bound by UnionListItem with its first picture, title,
 * HTML description, creation date and read count. Tapping a row opens that topic through Navigator
 * by name and id. On view binding, the header llUnion is padded and sized to sit below the status
 * bar, and an empty-state fragment is installed. The presenter is found or added as a headless
 * fragment and handed over through createPresenter.
 */
package com.valrelix.fransnana.ui.union

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.text.Html
import android.view.View
import android.widget.ImageView
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.EmptyListFragment
import kotlinx.android.synthetic.main.fm_union_list.*
import org.joda.time.DateTime
import unnamed.AdapterDelegate
import unnamed.AndroidUtils
import unnamed.BaseAdapterViewHolder
import unnamed.ImageLoader
import unnamed.Navigator
import unnamed.TopicListResponse
import org.jetbrains.anko.support.v4.ctx
import unnamed.isNullOrEmpty
import org.jetbrains.anko.support.v4.withArguments

class UnionListFragment : SingleTypePageListFragment<TopicListResponse.TopicItem>() {

    override fun getLayoutId(): Int {
        return R.layout.fm_union_list
    }

    fun buildAdapter(): UnionListItem {
        return UnionListItem(ctx)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Top padding equals the status bar height so the header's content sits below it.
        llUnion.setPadding(0, AndroidUtils.getStatusBarHeight(ctx), 0, 0)
        // The height changes only when the params are AppBarLayout's; a status bar of 63 and an
        // action bar of 147 give 210.
        val layoutParams = llUnion.layoutParams as? AppBarLayout.LayoutParams
        layoutParams?.height = AndroidUtils.getStatusBarHeight(ctx) + AndroidUtils.getActionBarHeight(ctx)

        fm.beginTransaction()
                .replace(android.R.id.empty, EmptyListFragment().withArguments("info" to "暂无内容", "image" to 0))
                .commitAllowingStateLoss()
    }

    override fun onItemClick(position: Int, item: TopicListResponse.TopicItem) {
        // The base class handles the click first, then the topic is opened.
        super.onItemClick(position, item)
        Navigator.openTopic(ctx, item.topicName, item.topicId)
    }

    // Reuses the attached presenter fragment, or adds a new one with this fragment's arguments
    private val presenterLazy = lazy {
        val tag = UnionPresenter::class.java.canonicalName
        val find = fm.findFragmentByTag(tag)
        return@lazy when {
            // Same lookup as in PostDetailsFragment: reuse the tagged presenter unless it is
            // absent or detached.
            find == null || find.isDetached -> (instantiate(context, tag, null) as UnionPresenter).apply {
                arguments = this@UnionListFragment.arguments
                this@UnionListFragment.fm.beginTransaction().add(0, this, tag).commitAllowingStateLoss()
            }
            else -> find as UnionPresenter
        }
    }

    val presenter: UnionPresenter by presenterLazy

    override fun createDelegate(): AdapterDelegate<TopicListResponse.TopicItem> {
        return buildAdapter()
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Takes a Context rather than the fragment; buildAdapter passes ctx, so it needs an attached
     * fragment.
     */
    open class UnionListItem(private val context: Context) : BaseAdapterViewHolder<TopicListResponse.TopicItem>(R.layout.fm_union_list_item) {

        override fun isForViewType(item: Any): Boolean {
            return item is TopicListResponse.TopicItem
        }

        override fun onPreBind(item: TopicListResponse.TopicItem) {
            // Only the first picture URL is loaded, and nothing is loaded when the list is null or
            // empty.
            if (!item.picurls.isNullOrEmpty()) {
                ImageLoader.loadUrl(context, findViewById(R.id.sdvImage) as ImageView, item.picurls[0])
            }
            setTextView(R.id.tvTitle, item.topicName)
            // The description goes straight to Html.fromHtml, without the line-break conversion
            // the detail screen applies.
            setTextView(R.id.tvDes, Html.fromHtml(item.des))
            // Date only, with Chinese year, month and day markers.
            setTextView(R.id.tvTime, DateTime(item.createTime).toString("yyyy年MM月dd日"))
            setTextView(R.id.tvReadNum, "阅读 ${item.viewCount}")
        }
    }
}
