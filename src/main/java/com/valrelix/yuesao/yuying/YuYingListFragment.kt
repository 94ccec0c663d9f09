/*
 * Shows a paged list of profiles with three sort tabs and a slide-in filter panel, and keeps all
 * query state in a headless presenter fragment. Tab clicks write a type and sort order into that
 * presenter and then refresh it. Filter events copy their criteria into it, close the panel and
 * refresh. Tapping an item opens a web detail page built from the item id, and the toolbar menu
 * opens a search screen.
 */
package com.valrelix.yuesao.yuying

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.valrelix.yuesao.R
import com.valrelix.yuesao.SearchActivity
import com.valrelix.yuesao.pub.SearchEmptyListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.DividerItemDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment

import kotlinx.android.synthetic.main.fragment_yuying_list.*

import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.act
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.withArguments
import unnamed.AdapterDelegate
import unnamed.AppContext
import unnamed.BaseAdapterViewHolder
import unnamed.FilterEvent
import unnamed.ImageLoader
import unnamed.Navigator
import unnamed.SlideViewAnimator
import unnamed.SyncCompleteEvent
import unnamed.encode
import unnamed.YuesaoListResponse.YuesaoProfile
import unnamed.createSubscriber
import unnamed.formatMoney
import unnamed.userH5Url

class YuYingListFragment : SingleTypePageListFragment<YuesaoProfile>() {

    override fun getLayoutId(): Int = R.layout.fragment_yuying_list

    val presenter by lazy {
        // 复用已挂载的 presenter，不存在或已 detach 时重新创建
        val tag = YuYingListPresenter::class.java.canonicalName
        val cached = fm.findFragmentByTag(tag)
        // A missing fragment gives null, and the elvis operator turns that into true, so both
        // "never added" and "detached" lead to creating a new presenter.
        if (cached?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as YuYingListPresenter
            created.arguments = arguments
            // A container id of 0 adds the presenter without a view. It receives this fragment's
            // arguments, so both read the same inputs.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            cached as YuYingListPresenter
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun createDelegate(): AdapterDelegate<YuesaoProfile> {
        return createHolder()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return createDivider()
    }

    override fun onViewBound(view: View) {
        this.setHasOptionsMenu(true)
        // Puts an empty-state fragment into the list's empty view, passing origin 2 and role 2.
        fm.beginTransaction()
                .replace(android.R.id.empty, SearchEmptyListFragment().withArguments("origin" to 2, "role" to 2))
                .commitAllowingStateLoss()
    }

    /**
     * Lazy because flFilter and alphaView only exist once the layout has been inflated.
     */
    private val mAnimHelper by lazy {
        SlideViewAnimator(flFilter, alphaView)
    }

    override fun initView() {
        flFilter.onClick { hideFilter() }
        // The first tab starts selected, so the first click on it takes the sort branch of
        // onTabClicked, not the tab-switch branch.
        llZH.setSelected(true)
        llZH.setOnClickListener {
            onTabClicked(it)
        }
        llJG.setOnClickListener {
            onTabClicked(it)
        }
        llPJ.setOnClickListener {
            onTabClicked(it)
        }
        llSX.onClick {
            toggleFilter()
        }

        createSubscriber {
            subscribe(SyncCompleteEvent::class.java) {
                hideFilter()
            }
            subscribe(FilterEvent::class.java) {
                // All four criteria are copied before refresh so the reload uses the new filter.
                presenter.setCategoryId(it.categoryId)
                presenter.setDate(it.date)
                presenter.setRegionId(it.regionId)
                presenter.setLevelId(it.levelId)
                hideFilter()
                presenter.refresh()
            }
        }
    }

    /**
     * On an unselected tab, its numeric tag becomes the type and the sort resets to 1, which shows
     * the down icon. A non-numeric tag throws. On the selected tab, the sort toggles 1→0→1, except
     * for type 3, where a repeat click does nothing and causes no refresh.
     */
    private fun onTabClicked(view: View) {
        var needRefresh = true
        if (!view.isSelected) {
            //切换tab
            presenter.setType(view.tag.toString().toInt())
            presenter.setSortType(1)
            selectTab(view)
            setSortIcon(llZH, -1)
            setSortIcon(llJG, -1)
            setSortIcon(llPJ, -1)
            setSortIcon(view, presenter.getSortType())
        } else {
            //排序
            if (presenter.getType() != 3) {
                toggleSort(view)
            } else {
                //该类型点两次无效果
                needRefresh = false
            }
        }
        if (needRefresh) {
            hideFilter()
            presenter.refresh()
        }
    }

    private fun toggleSort(view: View) {
        presenter.setSortType(if (presenter.getSortType() == 0) 1 else 0)
        setSortIcon(view, presenter.getSortType())
    }

    private fun selectTab(view: View) {
        llZH.setSelected(false)
        llJG.setSelected(false)
        llPJ.setSelected(false)
        view.setSelected(true)
    }

    /**
     * Order 0 gives the up icon and 1 gives the down icon. Any other value, such as the -1 used to
     * clear the tabs, gives the empty icon. The view's first child must be a TextView, or the cast
     * throws.
     */
    private fun setSortIcon(view: View, order: Int) {
        val icon = when (order) {
            0 -> R.drawable.ic_seq_up//要按递增排
            1 -> R.drawable.ic_seq_down
            else -> R.drawable.ic_seq_empty
        }
        (view as ViewGroup).getChildAt(0).let {
            (it as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        }
    }

    private fun toggleFilter() {
        val fragment = fm.findFragmentById(R.id.flFilter)
        // The filter fragment is created only on the first open and is reused after that, because
        // later calls find it in flFilter.
        if (fragment !is FilterYuYingFragment) {//第一次点击
            fm.beginTransaction()
                    .replace(R.id.flFilter, FilterYuYingFragment())//不加addToBackStack
                    .commitAllowingStateLoss()
        }
        llSX.setSelected(!llSX.isSelected())
        // The button state is flipped first to choose show or hide, then the callback resets it to
        // the animator's actual visibility.
        mAnimHelper.setShown(llSX.isSelected, {
            llSX.setSelected(mAnimHelper.isVisible())
        })
    }

    private fun hideFilter() {
        llSX.setSelected(false)
        mAnimHelper.hide(null)
    }

    override fun onItemClick(position: Int, item: YuesaoProfile) {

        // The encoded nickname is the page title. For id 42 the path becomes
        // "html/yuyin_details.html?skiller_id=42", which is then placed into userH5Url, so that
        // template must contain a %s.
        Navigator.openWeb(ctx, encode(item.nickname),
                String.format(userH5Url, String.format("html/yuyin_details.html?skiller_id=%s", item.id)))
    }

    fun createHolder(): YuYingItemHolder {
        return YuYingItemHolder()
    }

    /**
     * Open, with a layout-taking constructor, so subclasses can supply another layout and override
     * bindProfile.
     */
    open class YuYingItemHolder : BaseAdapterViewHolder<YuesaoProfile> {
        constructor() : this(R.layout.yuesao_item_layout)

        constructor(layoutRes: Int) : super(layoutRes)

        override fun onViewCreated() {
            super.onViewCreated()
            // Fixed resources are set once per created view. The per-item level is applied later
            // in bindProfile through setImageLevel.
            findImageView(R.id.ivLevelName).setImageResource(R.drawable.ic_level_yu_ying_name)
            setTextView(R.id.tvService, "月")

        }

        override fun onPreBind(data: YuesaoProfile) {
            bindProfile(data)
        }

        protected open fun bindProfile(item: YuesaoProfile) {
            ImageLoader.INSTANCE.loadUrl(AppContext.getContext(), findImageView(R.id.avatar), item.headphoto, R.drawable.default_avatar, R.drawable.default_avatar)
            // Both level icons switch their drawable level using item.level.
            findImageView(R.id.ivLevel).setImageLevel(item.level)
            findImageView(R.id.ivLevelName).setImageLevel(item.level)
            setTextView(R.id.tvName, item.nickname)
            setTextView(R.id.tvInfo, item.desc)
            setTextView(R.id.tvPrice, "￥" + formatMoney(item.price))
            // The score text and the rating bar both show commentScore.
            setTextView(R.id.tvScore, item.commentScore.toString() + "分")
            findViewById<RatingBar>(R.id.rbScore).setRating(item.commentScore.toFloat())
            // Any nonzero isCredit shows the verified icon.
            findImageView(R.id.ivAuth).setImageResource(if (item.isCredit != 0) R.drawable.ic_auth else R.drawable.ic_un_auth)
        }

        /**
         * The delegate claims every YuesaoProfile, so this holder handles every item in the list.
         */
        override fun isForViewType(item: Any): Boolean {
            return item is YuesaoProfile
        }
    }

    fun createDivider(): DividerItemDecoration {
        return DividerItemDecoration(act, DividerItemDecoration.vertical, R.drawable.list_divide)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.yuesao_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Every menu item opens the search screen with role 2 and consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        startActivity<SearchActivity>("role" to 2)
        return true
    }
}
