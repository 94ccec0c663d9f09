/*
 * Shows a paged list of favorited profiles, backed by a presenter that lives as a view-less
 * fragment. That fragment is found by tag or created and added once. Tapping a row opens a web
 * detail page. Each row's favorite button calls back into the fragment, which asks the presenter
 * to remove the favorite and drops the row from the list.
 */
package com.valrelix.yuesao

import android.support.v4.app.Fragment
import android.view.View
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.EmptyListFragment
import unnamed.CityConfigManager
import unnamed.Navigator
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.withArguments
import unnamed.YuesaoListResponse.YuesaoProfile
import unnamed.userH5Url

class FavYueSaoFragment : SingleTypePageListFragment<YuesaoProfile>() {

    /**
     * An existing, attached presenter fragment under the class-name tag is reused; otherwise a new
     * one gets this fragment's arguments and is added with container id 0, so it has no view.
     */
    val presenter: FavYueSaoPresenter by lazy {
        val tag = FavYueSaoPresenter::class.java.canonicalName
        fm.findFragmentByTag(tag)
                ?.takeUnless { it.isDetached }
                ?.let { it as FavYueSaoPresenter }
                ?: (Fragment.instantiate(context, tag, null) as FavYueSaoPresenter).also { fragment ->
                    fragment.arguments = arguments
                    fm.beginTransaction()
                            .add(0, fragment, tag)
                            .commitAllowingStateLoss()
                }
    }

    override fun createPresenter(): BasePresenter<*> = presenter

    /**
     * The list's empty view is replaced by a fragment that shows the favorites image and message.
     */
    override fun onViewBound(view: View) {
        fm.beginTransaction()
                .replace(android.R.id.empty, EmptyListFragment().withArguments(
                        "image" to R.drawable.ic_empty_fav,
                        "info" to "您暂无关注哦！"))
                .commitAllowingStateLoss()
    }

    override fun onItemClick(position: Int, item: YuesaoProfile) {
        // The title joins the city name and nickname; the URL is built by putting the detail path
        // with the item id into userH5Url.
        Navigator.openWeb(
                ctx,
                "${CityConfigManager.INSTANCE.cityName}月嫂-${item.nickname}",
                String.format(userH5Url, String.format("html/ysdetails.html?yuesao_id=%s", item.id))
        )
    }

    override fun createDelegate(): FavItemViewHolder {
        return FavItemViewHolder {
            // The row is removed right away, without waiting for the presenter's result.
            presenter.removeFavorite(it.id)
            removeItem(it)
            presenter
        }
    }

    class FavItemViewHolder(val remove: (YuesaoProfile) -> Unit)
        : YueSaoListFragment.YueSaoItemHolder(R.layout.yuesao_fav_item_layout) {
        /**
         * The listener is set again on every bind, so a recycled view always removes the item it
         * currently shows.
         */
        override fun onBindItem(item: YuesaoProfile, position: Int) {
            findViewById<View>(R.id.btnFav).onClick {
                remove(item)
            }
        }
    }
}
