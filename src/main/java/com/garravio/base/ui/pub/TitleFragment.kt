/*
 * Draws a title bar inside the hosting activity: the activity's title text, horizontally centred
 * on the screen, plus an optional back icon and finish icon. Icon resource ids and title alpha are
 * stored by the setters and applied once the view is bound, so withBackIcon, withFinishIcon and
 * setTitleAlpha called earlier take effect then. An icon id of 0 hides that icon. Back clicks go
 * to the listener, while finish clicks call setFragmentResult.
 */
package com.garravio.base.ui.pub

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garravio.base.ui.base.BaseFragment
import com.valrelix.fransnana.R
import org.jetbrains.anko.onClick
import unnamed.getLocationOnScreen
import unnamed.getScreenWidth
import unnamed.hide
import unnamed.setFragmentResult
import unnamed.show

class TitleFragment : BaseFragment() {

    interface BackClickListener {
        fun onBackClick(v: View)
    }

    private var backIcon = 0
    private var finishIcon = 0
    var listener: BackClickListener? = null
    /**
     * -1 means no alpha was set, so applyTitle leaves the view's own alpha alone.
     */
    private var titleAlpha: Float = -1f

    override fun getLayoutId(): Int =
        R.layout.actionbar_title_layout

    override fun onViewBound(view: View) {
        // Posted so the title is placed on screen before centring reads its location.
        view.findViewById<TextView>(R.id.tvTitle).post {
            applyTitle()
        }

        applyFinishIcon(finishIcon)

        applyBackIcon(backIcon)

    }

    private fun applyBackIcon(icon: Int) {
        when (icon) {
            0 -> {
                view!!.findViewById<ImageView>(R.id.ivBack).hide()
            }
            else -> {
                view!!.findViewById<ImageView>(R.id.ivBack).apply {
                    show()
                    setImageResource(icon)
                }
                view!!.findViewById<ImageView>(R.id.ivBack).onClick {
                    listener?.onBackClick(it!!)
                }
            }
        }
    }

    private fun applyFinishIcon(icon: Int) {
        when (icon) {
            0 -> {
                view!!.findViewById<ImageView>(R.id.ivFinish).hide()
            }
            else -> {
                view!!.findViewById<ImageView>(R.id.ivFinish).apply {
                    show()
                    setImageResource(icon)
                    onClick {
                        this@TitleFragment.setFragmentResult()
                    }
                }
            }
        }
    }

    private fun applyTitle() {
        if (titleAlpha >= 0) {
            view!!.findViewById<TextView>(R.id.tvTitle).alpha = titleAlpha
        }
        view!!.findViewById<TextView>(R.id.tvTitle).text = activity?.title ?: ""

        centerTitle()
    }

    // Offsets the title's left margin so that it sits in the middle of the screen
    private fun centerTitle() {
        // measure(0, 0) uses unspecified specs, giving the text's natural width for tWidth.
        view!!.findViewById<TextView>(R.id.tvTitle).measure(0, 0)
        val location = view!!.findViewById<TextView>(R.id.tvTitle).getLocationOnScreen()
        val width = context!!.getScreenWidth()
        val tWidth = view!!.findViewById<TextView>(R.id.tvTitle).measuredWidth
        val l =
            view!!.findViewById<TextView>(R.id.tvTitle).layoutParams as FrameLayout.LayoutParams

        // location[0] minus the current left margin is where the margin starts. With a 1080-pixel
        // screen and a 300-pixel-wide title at x 200 with margin 40, the margin becomes 540 - 160
        // - 150 = 230, which puts the title's centre at 540.
        l.setMargins(
            width / 2 - (location[0] - l.leftMargin) - tWidth / 2,
            l.topMargin,
            l.rightMargin,
            l.bottomMargin
        )
    }

    fun setTitle(title: CharSequence?) {
        view?.findViewById<TextView>(R.id.tvTitle)?.let {
            it.text = title
        }
        // New text changes the width, so the title is centred again.
        if (view != null) centerTitle()
    }

    fun setTitleAlpha(alpha: Float) {
        this.titleAlpha = alpha
        view?.findViewById<TextView>(R.id.tvTitle)?.let {
            it.alpha = alpha
        }
    }

    fun withBackIcon(backIcon: Int) {
        this.backIcon = backIcon
    }

    fun withFinishIcon(finishIcon: Int): TitleFragment {
        this.finishIcon = finishIcon
        return this
    }
}
