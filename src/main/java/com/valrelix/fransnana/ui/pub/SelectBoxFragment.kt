/*
 * Shows a full-width dialog at the bottom of the screen that lists BoxOption rows, each with a
 * checkbox, and reports the confirmed choice to an OnSelectListener. Launcher.show puts the title
 * and list into the arguments and stores the listener. initView reads these back, picks a starting
 * selection and hands the list to the base class. Tapping a row moves selectedOption and redraws
 * the rows; the submit button passes the selection on and closes the dialog, while cancel closes
 * it without a callback.
 */
package com.valrelix.fransnana.ui.pub

import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.valrelix.fransnana.R
import java.io.Serializable
import com.garravio.base.ui.base.SingleTypeListDialogFragment
import kotlinx.android.synthetic.main.pop_pick_up_company.*
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.onClick
import unnamed.AdapterDelegate
import unnamed.BaseAdapterViewHolder

class SelectBoxFragment : SingleTypeListDialogFragment<SelectBoxFragment.BoxOption>() {

    override fun getLayoutId(): Int {
        return R.layout.pop_pick_up_company
    }


    private var listener: OnSelectListener? = null

    private var selectedOption: BoxOption? = null
    override fun onItemClick(position: Int, item: BoxOption) {
        super.onItemClick(position, item)
        this.selectedOption = item

        // Rebinding every row clears the previously ticked checkbox and ticks the new one.
        adapter.notifyDataSetChanged()
    }


    override fun onConfigureWindow(window: Window) {
        super.onConfigureWindow(window)
        // Bottom gravity, zero decor padding and MATCH_PARENT width together lay the dialog out as
        // a strip along the bottom edge that spans the full screen width.
        window.attributes.gravity = Gravity.BOTTOM
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT

    }

    fun setListener(listener: OnSelectListener?) {
        this.listener = listener
    }


    class BoxOption(val code: Int, val stamp: Long, val text: String) : Serializable

    inner class OptionAdapter : BaseAdapterViewHolder<BoxOption>(R.layout.pop_pick_up_item) {
        override fun onBindItem(item: BoxOption, position: Int) {
            super.onBindItem(item, position)
            // BoxOption does not override equals, so this compares identity: a row is ticked only
            // if it holds the very object stored in selectedOption.
            findViewById<CheckBox>(R.id.cb1).isChecked = item == selectedOption
            findViewById<TextView>(R.id.tvType).text = item.text
        }

        override fun isForViewType(item: Any): Boolean {
            return item is BoxOption
        }
    }

    fun buildAdapter(): OptionAdapter {

        return OptionAdapter()
    }

    interface OnSelectListener {
        fun onSelect(option: BoxOption)
    }

    override fun createDelegate(): AdapterDelegate<BoxOption>? {
        return buildAdapter()
    }

    override fun initView() {
        super.initView()
        val title = arguments?.getString("title") ?: ""
        tvTitle.text = title
        // The list is read back with getSerializable, so the list given to show must itself be
        // Serializable.
        val list = (arguments!!.getSerializable("list") as List<BoxOption>)
        // Preselects the option with code 1, or else the last one. An empty list selects
        // nothing.
        selectedOption = list.firstOrNull { it.code == 1 } ?: list.lastOrNull()
        setItems(list)
    }

    override fun initData() {
        super.initData()
        tvCancel.onClick {
            dismiss()
        }
        btnSub.onClick {
            // With no selection, as happens for an empty list, the listener is skipped but the
            // dialog still closes.
            selectedOption?.run {
                listener?.onSelect(this)
            }
            this@SelectBoxFragment.dismiss()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Launcher {
        fun show(fm: FragmentManager, title: String, lists: List<BoxOption>, listener: OnSelectListener?) {

            // The title and list go into the arguments, but the listener is only set on this
            // instance.
            SelectBoxFragment().apply {
                this.arguments = bundleOf(
                        "title" to title,
                        "list" to lists
                )
                setListener(listener)
                if (!this.isAdded) {
                    show(fm, "selectBox")
                }
            }

        }
    }
}
