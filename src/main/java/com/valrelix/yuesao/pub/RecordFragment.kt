/*
 * A form collects a remark, a contact name, a phone number and a date, then passes them to a
 * presenter to be saved. The role argument defaults to 1, changes some labels when it is 2, and is
 * sent with the record. The presenter is a headless fragment found by tag; it is created and
 * attached on first access, and an attached instance is reused. When clearCache is called through
 * RecordView, a finish screen opens and the result is set on this fragment.
 */
package com.valrelix.yuesao.pub

import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.yuesao.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SelectDateFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import org.jetbrains.anko.onClick
import unnamed.AndroidUtils
import unnamed.areNotEmpty
import unnamed.getTextString
import unnamed.setFragmentResult

class RecordFragment : BaseFragment(), RecordView {
    override fun getLayoutId(): Int = R.layout.fragment_record

    /**
     * Starts as the current time; the date picker replaces it, and it is what saveRecord receives.
     */
    private var date = Date()
    private var role = 1

    private val presenter: RecordPresenter by lazy {
        val tag = RecordPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // A null lookup and a detached fragment both fall through to creating a new presenter.
        if (existing?.isDetached ?: true) {
            val presenter = Fragment.instantiate(context, tag, null) as RecordPresenter
            // The presenter receives the same arguments, so it can read role as well.
            presenter.arguments = arguments
            // Container id 0 adds the presenter without a view; allowing state loss lets the
            // commit run even after state has been saved.
            fm.beginTransaction().add(0, presenter, tag).commitAllowingStateLoss()
            return@lazy presenter
        }
        return@lazy existing as RecordPresenter
    }

    override fun onViewBound(view: View) {
        role = arguments!!.getInt("role", 1)
        if (role == 2) {
            view!!.findViewById<EditText>(R.id.etRemark).hint = view!!.findViewById<EditText>(R.id.etRemark).hint.toString().replace("", "", false)
            view!!.findViewById<TextView>(R.id.tvTitle).text = ""
            view!!.findViewById<TextView>(R.id.tvDate).hint = "请选择预约时间"
        }

        // Reading the lazy property forces the presenter to be looked up or created once the view
        // is bound.
        presenter
    }

    override fun initView() {
        view!!.findViewById<LinearLayout>(R.id.llDate).onClick {
            // The picker opens on the currently held date.
            SelectDateFragment.show(fm, "", object : SelectDateFragment.DateSelectListener {
                override fun onDateSelected(date: Long) {
                    this@RecordFragment.date = Date(date)
                    // The label shows the ISO calendar date in yyyy-MM-dd form.
                    view!!.findViewById<TextView>(R.id.tvDate).text = DateTime(this@RecordFragment.date).toString(ISODateTimeFormat.date())
                }
            }, date.time)
        }
        view!!.findViewById<Button>(R.id.btnSub).onClick {
            val etRemark = view!!.findViewById<EditText>(R.id.etRemark)
            val etContact = view!!.findViewById<EditText>(R.id.etContact)
            val etPhone = view!!.findViewById<EditText>(R.id.etPhone)
            val tvDate = view!!.findViewById<TextView>(R.id.tvDate)
            // The form is submitted only when areNotEmpty accepts all four fields.
            if (areNotEmpty(etRemark, etContact, etPhone, tvDate)) {
                presenter.saveRecord(etContact.getTextString(), etPhone.getTextString(), date, etRemark.getTextString(), role)
            }
        }
    }

    override fun clearCache() {
        startActivity(SingleFragmentActivity.companion.createIntent(context!!, SingleFragmentActivity.Option("", RecordFinishFragment::class.java)))
        setFragmentResult(this)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen loses focus.
        AndroidUtils.hideKeyboard(activity)
    }
}
