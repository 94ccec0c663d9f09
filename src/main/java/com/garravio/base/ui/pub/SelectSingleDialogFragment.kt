/*
 * Shows a bottom-anchored, full-width dialog with a scrolling wheel of strings and reports the
 * chosen index to a listener when the user confirms. The companion's show() stores the listener
 * and packs the list and starting index into arguments. initView reads them back into the wheel,
 * and the wheel's callback keeps the position field current until the submit button hands it on.
 * One lazily created instance is reused for every show call, so the listener and arguments of the
 * latest call replace earlier ones.
 */
package com.garravio.base.ui.pub

import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.garravio.base.ui.base.BaseDialogFragment
import com.weigan.loopview.LoopView
import com.weigan.loopview.OnItemSelectedListener
import com.valrelix.fransnana.R
import org.jetbrains.anko.onClick
import unnamed.makeInvisible
import unnamed.show
import org.jetbrains.anko.support.v4.withArguments

class SelectSingleDialogFragment : BaseDialogFragment() {


    interface PositionSelectedListener{
        fun onPositionSelected(position: Int)
    }

    /**
     * Index the wheel is currently on; it starts from the "position" argument and follows each
     * scroll.
     */
    private var position: Int = 0
    private lateinit var mLists: List<String>
    private var listener: PositionSelectedListener? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_select_single_dialog

    override fun onConfigureWindow(window: Window) {
        window.attributes.gravity = Gravity.BOTTOM
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun setListener(l: PositionSelectedListener?) {
        this.listener = l
    }

    override fun initView() {
        super.initView()
        view!!.findViewById<LoopView>(R.id.lvLoopView).show()
        this.mLists = arguments!!.getSerializable("data") as List<String>
        // With data ["A","B","C"] and position 1 the wheel opens on "B"; an empty list hides the
        // wheel instead.
        if (!mLists.isNullOrEmpty()) {
            view!!.findViewById<LoopView>(R.id.lvLoopView).apply {
                this@SelectSingleDialogFragment.position = arguments!!.getInt("position")
                setItems(mLists)
                setInitPosition(this@SelectSingleDialogFragment.position)
                setListener(object : OnItemSelectedListener {
                    override fun onItemSelected(index: Int) {
                        this@SelectSingleDialogFragment.position = index
                    }
                })
            }
        } else {
            view!!.findViewById<LoopView>(R.id.lvLoopView).makeInvisible()
        }
    }

    override fun initData() {
        super.initData()
        view!!.findViewById<TextView>(R.id.tvCancel).apply {
            onClick {
                dismiss()
            }
        }
        view!!.findViewById<TextView>(R.id.tvSubmit).apply {
            onClick {
                // Guards the index against the list size; with an empty list 0 < 0 fails, so
                // submit only dismisses.
                if (position < mLists.size)
                    listener?.onPositionSelected(position)
                dismiss()
            }
        }
    }

    companion object {
        private val selectSingleFragment by lazy {
            SelectSingleDialogFragment()
        }

        fun show(fm: FragmentManager, data: List<String>,l: PositionSelectedListener?,position: Int = 0) {
            selectSingleFragment.setListener(l)
            selectSingleFragment.withArguments(
                    "position" to position,
                    "data" to data
            )
            // show() is skipped when the dialog is already added, so a second call while it is
            // visible only replaces the listener and arguments.
            if (!selectSingleFragment.isAdded) {
                selectSingleFragment.show(fm, "single")
            }
        }
    }

}
