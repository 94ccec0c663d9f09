/*
 * Paged list of profiles that reuses the shared item holder and divider. Its presenter lives in a
 * view-less fragment that is found or created by class name. Tapping a row opens the detail web
 * page with the presenter's day value, and the toolbar's menu opens SearchActivity.
 */
package com.valrelix.yuesao

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.valrelix.yuesao.pub.SearchEmptyListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.DividerItemDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.withArguments
import unnamed.AdapterDelegate
import unnamed.Navigator
import unnamed.YuesaoListResponse
import unnamed.encode
import unnamed.userH5Url

class YueSaoLevelListFragment : SingleTypePageListFragment<YuesaoListResponse.YuesaoProfile>() {
    /**
     * Same lookup as on the search screen: an attached presenter under this tag is reused,
     * otherwise a new one takes this fragment's arguments.
     */
    val presenter: YueSaoLevelListPresenter by lazy {
        var tag = YueSaoLevelListPresenter::class.java.canonicalName
        var target = fm.findFragmentByTag(tag)

        if (target == null || target.isDetached) {
            target = Fragment.instantiate(context, tag, null) as YueSaoLevelListPresenter
            target.arguments = arguments
            fm.beginTransaction()
                .add(0, target, tag)
                .commitAllowingStateLoss()
        }
        return@lazy target as YueSaoLevelListPresenter
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onItemClick(position: Int, item: YuesaoListResponse.YuesaoProfile) {
        // Unlike on the search screen, the detail URL also carries day_buy from
        // presenter.getDay().
        Navigator.openWeb(
            requireContext(),
            encode(item.nickname),
            userH5Url.format("html/ysdetails.html?yuesao_id=%s&day_buy=%s".format(item.id,presenter.getDay()))
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.yuesao_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun createDelegate(): AdapterDelegate<YuesaoListResponse.YuesaoProfile> {
        return createListAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return createItemDecoration3()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any selected menu item, not only the search entry, opens SearchActivity and is reported
        // as handled.
        startActivity<SearchActivity>()
        return true
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Enables the options menu so that onCreateOptionsMenu adds the search action.
        setHasOptionsMenu(true)
        // Empty state comes from SearchEmptyListFragment with origin 2.
        fm.beginTransaction()
            .replace(android.R.id.empty,SearchEmptyListFragment().withArguments("origin" to 2))
            .commitAllowingStateLoss()
    }

    fun createItemDecoration3(): DividerItemDecoration {
        // Vertical divider drawn with the list_divide drawable, the same as on the search screen.
        return DividerItemDecoration(requireActivity(), DividerItemDecoration.vertical, R.drawable.list_divide)
    }

    fun createListAdapter(): YueSaoListFragment.YueSaoItemHolder {
        return YueSaoListFragment.YueSaoItemHolder()
    }

}
