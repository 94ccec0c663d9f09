/*
 * Shows one topic's details as a paged list whose rows are bound by TopicInfoItem, which renders a
 * TopicDetail and records the share title, text, image and link from it. The presenter is a
 * headless fragment, found by tag or added with the same arguments, and handed to the base class
 * through createPresenter. The list starts hidden behind an empty-state fragment until showContent
 * is called. The share menu item opens ShareFragment with whatever share fields the most recently
 * bound topic left behind.
 */
package com.valrelix.fransnana.ui.union

import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.valrelix.fransnana.R
import com.valrelix.fransnana.ui.owner.MineInfoFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.EmptyListFragment
import com.garravio.base.ui.pub.ShareFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import org.joda.time.DateTime
import unnamed.AccountManager.INSTANCE as AccountManager
import unnamed.AdapterDelegate
import unnamed.BaseAdapterViewHolder
import unnamed.ImageLoader
import unnamed.Navigator
import unnamed.TopicDetail
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import unnamed.toHtmlLineBreaks
import unnamed.hide
import unnamed.isNullOrEmpty
import unnamed.show
import unnamed.userH5Url
import org.jetbrains.anko.support.v4.withArguments

class PostDetailsFragment : SingleTypePageListFragment<Any>(), UnionView {

    // Reuses the attached presenter fragment, or adds a new one with this fragment's arguments
    private val presenterLazy = lazy {
        val tag = PostDetailsPresenter::class.java.canonicalName
        val find = fm.findFragmentByTag(tag)
        return@lazy when {
            // The canonical class name serves as both the fragment tag and the class to
            // instantiate, and container id 0 adds the presenter with no view;
            // commitAllowingStateLoss lets this run even after state is saved.
            find == null || find.isDetached -> (instantiate(context, tag, null) as PostDetailsPresenter).apply {
                arguments = this@PostDetailsFragment.arguments
                this@PostDetailsFragment.fm.beginTransaction().add(0, this, tag).commitAllowingStateLoss()
            }
            else -> find as PostDetailsPresenter
        }
    }

    /**
     * Resolved on first access, which createPresenter triggers.
     */
    val presenter: PostDetailsPresenter by presenterLazy

    override fun getLayoutId(): Int {
        return R.layout.fm_post_details
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        setHasOptionsMenu(true)
        // The empty-state slot gets an EmptyListFragment with image 0 and the given info text,
        // replacing any fragment already there.
        fm.beginTransaction()
                .replace(android.R.id.empty,
                        EmptyListFragment().withArguments("image" to 0, "info" to "暂无数据"))
                .commitAllowingStateLoss()
        // The list stays hidden until showContent is called.
        recyclerView.hide()

        // The arguments bundle must exist or this throws; a missing "id" gives 0.
        topicId = arguments!!.getLong("id")
    }

    fun showContent() {
        recyclerView.show()
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Inner so it can write the enclosing fragment's share fields and reach its context.
     */
    inner class TopicInfoItem(private val fragment: BaseFragment) : BaseAdapterViewHolder<Any>(R.layout.fm_post_topic_info) {

        override fun isForViewType(item: Any): Boolean {
            return item is TopicDetail
        }

        /**
         * The avatar click listener is set again on every bind, so it always acts on the current
         * topic.
         */
        override fun onAfterBind(item: Any) {
            super.onAfterBind(item)
            val topic = item as TopicDetail

            (findViewById(R.id.avatar) as ImageView).onClick {
                val context = this@PostDetailsFragment.ctx
                // The signed-in user's own avatar opens their MineInfoFragment page in a
                // SingleFragmentActivity; anyone else's opens the image viewer, but only when a
                // head photo URL exists.
                when (topic.userId == AccountManager.getUserId()) {
                    true -> {
                        context.startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("企业信息", MineInfoFragment::class.java)))
                    }
                    else -> {
                        if (topic.headphoto.isNotEmpty()) {
                            Navigator.showImages(context, 0, listOf(topic.headphoto).toTypedArray())
                        }
                    }
                }
            }
        }

        override fun onPreBind(item: Any) {
            val newItem = item as TopicDetail
            setTextView(R.id.tvTitle, newItem.topicName)
            // The description goes through toHtmlLineBreaks before being rendered as HTML.
            setTextView(R.id.tvContent, Html.fromHtml(toHtmlLineBreaks(newItem.des)))
            setTextView(R.id.tvReadNum, "阅读 ${newItem.viewCount}")
            // The same head drawable serves as both placeholder and error image.
            ImageLoader.INSTANCE.loadUrl(fragment.ctx, findViewById(R.id.avatar) as ImageView, newItem.headphoto,
                    R.drawable.ic_head_photo_w,
                    R.drawable.ic_head_photo_w)
            setTextView(R.id.tvNickName, newItem.nickname)
            // Shown as year-month-day hour:minute:second in the default time zone.
            setTextView(R.id.tvDate, DateTime(newItem.create_time).toString("yyyy-MM-dd HH:mm:ss"))
            val llShow = findViewById(R.id.llShow) as LinearLayout
            if (!newItem.picurls.isNullOrEmpty()) {
                // Cleared first so a rebind does not stack images on top of the previous ones.
                llShow.removeAllViews()
                // Each thumbnail captures its own index, so tapping the third one opens the viewer
                // at index 2 over the full list.
                newItem.picurls.forEachIndexed { index, s ->
                    val iv = LayoutInflater.from(fragment.context).inflate(R.layout.fm_post_topic_info_iv, llShow, false) as ImageView
                    ImageLoader.loadUrl(fragment.ctx, iv, s)
                    iv.onClick {
                        Navigator.showImages(fragment.ctx, index, newItem.picurls.toTypedArray())
                    }
                    llShow.addView(iv)
                }
            } else {
                // A topic without pictures shows none of the last bound topic's.
                llShow.removeAllViews()
            }
            shareTitle = newItem.topicName
            shareDesc = newItem.des
            // Without pictures, shareImage keeps its earlier value: the default or the previous
            // topic's first picture.
            if (!newItem.picurls.isNullOrEmpty()) {
                shareImage = newItem.picurls[0]
            }
            // With topicId 42, the path "html/topic_details.html?topic_id=42" becomes the format
            // argument of userH5Url.
            shareUrl = String.format(userH5Url, String.format("html/topic_details.html?topic_id=%s", newItem.topicId))
        }
    }

    private var topicId = 0L

    fun buildAdapter(): TopicInfoItem {
        return TopicInfoItem(this)
    }

    override fun createDelegate(): AdapterDelegate<Any> {
        return buildAdapter()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.share, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return shareFromMenu(item)
    }

    /**
     * Returns true for every item; only menu_share does anything.
     */
    private fun shareFromMenu(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_share -> {
                ShareFragment.show(fm, shareImage, shareUrl, shareTitle, shareDesc)
            }
        }
        return true
    }

    /**
     * Empty until a topic is bound; shareImage starts from a fixed default.
     */
    private var shareUrl = ""
    private var shareImage: String = "http://upload.example/union/images/ic_launcher.png"
    private var shareTitle: String = ""
    private var shareDesc: String = ""
}
