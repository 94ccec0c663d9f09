/*
 * Shows the comment-finished screen, whose cancel button closes the host through finish(). A
 * headless presenter fragment is found or attached lazily, and binding the view is what first
 * triggers that lookup.
 */
package com.valrelix.fransnana.ui.comment

import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fm_comment_finish.*
import unnamed.finish
import org.jetbrains.anko.onClick

class CommentFinishFragment : BaseFragment(), CommentFinishView {

    // Reuses the presenter fragment attached under its class name, or instantiates and adds a new one
    private val presenter by lazy {
        val tag = CommentFinishPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // A missing fragment (null) counts as detached, so either case builds a new presenter
        // carrying this fragment's arguments.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as CommentFinishPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as CommentFinishPresenter
        }
    }

    override fun onViewBound(view: View) {
        // Reading the lazy property forces the presenter to be found or attached once the view
        // exists.
        presenter
    }

    override fun getLayoutId(): Int = R.layout.fm_comment_finish

    override fun initView() {
        btnCancel.onClick {
            finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
