/*
 * Swaps a bound view in its parent for an inflated error or empty view and back, keeping its slot
 * and layout params. The constructor records the parent, the view's index and its params. Every
 * show call then replaces whatever child sits at that index. Error and empty views are inflated
 * once, filled from a StatusInfo with icon, message and a tap-to-retry listener, and cached for
 * later calls.
 */
package unnamed

import org.jetbrains.anko.onClick
import com.valrelix.fransnana.R

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class StatusViewController constructor(mContext: Context, mBindView: View) {
    private val context = mContext
    private val bindView = mBindView
    private var contentRetryListener: OnRetryListener? = null
    private var errorRetryListener: OnRetryListener? = null
    private var emptyStatus = StatusInfo(R.drawable.icon_error, context.getString(R.string.LoadingController_empty))
    private var netErrorStatus = StatusInfo(R.drawable.icon_error, context.getString(R.string.LoadingController_net_error))
    private var errorStatus = StatusInfo(R.drawable.icon_error, context.getString(R.string.LoadingController_net_error))
    private var layoutParams: ViewGroup.LayoutParams? = null
    private var parentView: ViewGroup? = null
    private var childIndex: Int = 0
    private var errorView: View? = null
    private var contentView: View? = null
    private var errorLayoutRes: Int = 0
    private var customErrorLayout: Int = 0
    private var customContentLayout: Int = 0

    init {
        // Captured once, so later changes to the bound view's params are not applied to swapped-in
        // views.
        layoutParams = bindView.layoutParams
        // A view without a parent uses the window's content root as its parent instead.
        parentView = if (bindView.parent != null) {
            bindView.parent
        } else {
            bindView.rootView.findViewById<View>(android.R.id.content)
        } as ViewGroup
        // If the view is not found among the children, childIndex stays 0.
        for (i in 0 until parentView!!.childCount) {
            if (parentView!!.getChildAt(i) == bindView) {
                childIndex = i
            }
        }
    }

    private fun replaceChild(view: View) {
        // Nothing changes when the view already fills the slot, so repeated show calls do no
        // layout work.
        if (parentView!!.getChildAt(childIndex) != view) {
            if (view.parent == null) {
                val viewGroup = view.parent as? ViewGroup
                viewGroup?.removeView(view)
            }
            // Removes whatever occupies the slot, which may be the bound view or a status view.
            parentView!!.removeViewAt(childIndex)
            parentView!!.addView(view, childIndex, layoutParams)
        }
    }

    private fun bindStatusView(view: View, info: StatusInfo, listener: OnRetryListener?) {
        val iv = view.findViewById<View>(R.id.iv_error) as ImageView
        val tv = view.findViewById<View>(R.id.tv_errorMessage) as TextView

        // A non-positive icon resource hides the icon; a null or empty message hides the text.
        if (info.iconRes > 0) {
            iv.show()
            iv.setImageResource(info.iconRes)
        } else {
            iv.hide()
        }

        if (!info.message.isNullOrEmpty()) {
            tv.show()
            tv.text = info.message
        } else {
            tv.hide()
        }
        // A tap anywhere on the status view passes that view to the listener, if one is set.
        view.onClick {
            listener?.onRetry(view)
        }
    }

    /**
     * Setters return this for chaining and must run before the first showError or showEmpty,
     * because status views are bound only when first inflated.
     */
    fun setErrorRetryListener(listener: OnRetryListener): StatusViewController {
        errorRetryListener = listener
        return this
    }

    fun setEmptyStatus(statusInfo: StatusInfo): StatusViewController {
        emptyStatus = statusInfo
        return this
    }

    fun showError() {
        // The cached error view is reused as is, without rebinding.
        if (errorView != null) {
            replaceChild(errorView!!)
            return
        }
        if (customErrorLayout > 0) {
            errorView = context.getLayoutInflater().inflate(errorLayoutRes, parentView, false)
        } else {
            errorView = context.getLayoutInflater().inflate(R.layout.error, parentView, false)
            bindStatusView(errorView!!, errorStatus, errorRetryListener)
        }
        replaceChild(errorView!!)
    }

    fun showEmpty() {
        if (contentView != null) {
            replaceChild(contentView!!)
            return
        }
        if (customContentLayout > 0) {
            contentView = context.getLayoutInflater().inflate(customContentLayout, parentView, false)
        } else {
            contentView = context.getLayoutInflater().inflate(R.layout.error, parentView, false)
            bindStatusView(contentView!!, emptyStatus, contentRetryListener)
        }
        replaceChild(contentView!!)
    }

    /**
     * Puts the bound view back into its original slot.
     */
    fun showContent() {
        replaceChild(bindView)
    }

    class StatusInfo(val iconRes: Int, val message: CharSequence?)

    interface OnRetryListener {
        fun onRetry(view: View)
    }
}
