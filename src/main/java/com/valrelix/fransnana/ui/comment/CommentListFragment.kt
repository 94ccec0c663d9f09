/*
 * Lists a good's comments as a paged single-type list, with each row drawn by the comment holder
 * defined in CommodityFragment. The presenter is found or attached lazily under its class name and
 * handed to the base list through createPresenter.
 */
package com.valrelix.fransnana.ui.comment

import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fransnana.ui.shopping.CommodityFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import unnamed.GoodDetailResponse
import org.jetbrains.anko.support.v4.ctx

class CommentListFragment : SingleTypePageListFragment<GoodDetailResponse.GoodComment>() {

    // Reuses the presenter fragment attached under its class name, or instantiates and adds a new one
    val presenter: CommentListPresenter by lazy {
        val tag = CommentListPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // A missing fragment (null) counts as detached, so either case creates a new presenter
        // with this fragment's arguments.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as CommentListPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as CommentListPresenter
        }
    }

    /**
     * The base list gets its presenter here, so the first call runs the lazy lookup.
     */
    override fun createPresenter(): BasePresenter<*> = presenter

    override fun onViewBound(view: View) {
        super.onViewBound(view)
    }

    override fun createDelegate() = CommodityFragment.CommentHolder<GoodDetailResponse.GoodComment>(ctx)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
