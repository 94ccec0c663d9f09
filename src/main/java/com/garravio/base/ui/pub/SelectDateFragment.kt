/*
 * Bottom-sheet style dialog for picking one day in a calendar. The companion keeps a single lazily
 * created instance and refreshes its listener and arguments on every show call. It shows the
 * dialog only if it is not already added. initView reads those arguments to set the calendar range
 * and the initial selection, and Submit reports the end of the chosen day.
 */
package com.garravio.base.ui.pub

import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.garravio.base.ui.base.BaseDialogFragment
import kotlinx.android.synthetic.main.fragment_select_date.*
import org.joda.time.DateTime
import com.valrelix.fransnana.R
import unnamed.getScreenHeight
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.withArguments
import java.util.Date

class SelectDateFragment : BaseDialogFragment() {

    companion object Launcher {
        private val selectDateFragment: SelectDateFragment by lazy { SelectDateFragment() }

        /**
         * Defaults give a range from now to one year and one day ahead; item 0 means no
         * preselected date.
         */
        fun show(fm: FragmentManager, title: String, listener: DateSelectListener?, item: Long = 0, minDate: DateTime = DateTime(), maxDate: DateTime = minDate.plusYears(1).plusDays(1)) {
            selectDateFragment.listener = listener
            selectDateFragment.withArguments("title" to title, "item" to item, "minDate" to minDate, "maxDate" to maxDate)
            if (!selectDateFragment.isAdded)
                selectDateFragment.show(fm, "date")
        }
    }

    var listener: DateSelectListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_select_date

    override fun onConfigureWindow(window: Window) {
        window.attributes.gravity = Gravity.BOTTOM
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The window takes two thirds of the screen height, e.g. 1920 px gives 3840 / 3 = 1280 px.
        window.attributes.height = requireContext().getScreenHeight().times(2).div(3)
    }

    override fun initView() {
        super.initView()
        val view = tvTitle
        val arguments = arguments!!
        view.setText(arguments.getString("title"))
        val startDate = arguments["minDate"] as DateTime
        val endDate = arguments["maxDate"] as DateTime
        calendar.init(startDate.toDate(), endDate.toDate())
        val item = arguments.getLong("item")

        // A non-zero item is cut to midnight of its day before selection; if selection throws, the
        // code falls through to today.
        if (item != 0L) {
            try {
                val dateTime = DateTime(item)
                calendar
                    .selectDate(DateTime(dateTime.year, dateTime.monthOfYear, dateTime.dayOfMonth, 0, 0).toDate())
                return
            } catch (e: Exception) {
            }

        }
        calendar.selectDate(Date())
    }

    override fun initData() {
        super.initData()
        tvCancel
            .onClick { dismiss() }
        tvSubmit
            .onClick {
                // Adding one day and subtracting one second reports the last second of the chosen
                // day, e.g. midnight of the 5th becomes 23:59:59 on the 5th.
                listener?.onDateSelected(
                    DateTime(calendar.selectedDate)
                        .plusDays(1).minusSeconds(1).millis)
                dismiss() }


    }

    interface DateSelectListener {
        fun onDateSelected(time: Long)
    }

}
