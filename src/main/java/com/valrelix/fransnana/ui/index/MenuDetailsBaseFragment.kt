/*
 * Shows a name-and-phone form and submits it through a MenuDetailsBasePresenter held as a separate
 * fragment in the fragment manager. Binding the view inserts an optional subclass layout into
 * llExpert and attaches the presenter. A validated tap on the submit button calls submitAccount,
 * and onAccountSubmitted then toasts and sets the fragment result.
 */
package com.valrelix.fransnana.ui.index

import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fm_menu_details_base.*
import org.jetbrains.anko.onClick
import unnamed.ToastUtil
import unnamed.areNotEmpty
import unnamed.AndroidUtils
import unnamed.setFragmentResult

open class MenuDetailsBaseFragment : BaseFragment(), MenuDetailsView {

    // reuse the presenter fragment registered under its class name, or attach a new one
    private val presenter by lazy {
        val canonicalName = MenuDetailsBasePresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(canonicalName)
        // A missing fragment counts as detached, so both cases create a new one.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, canonicalName, null) as MenuDetailsBasePresenter
            // The new presenter gets this fragment's arguments.
            created.arguments = arguments
            // Container id 0 adds it without a view, and allowing state loss lets the add go
            // through after state was saved.
            fm.beginTransaction().add(0, created, canonicalName).commitAllowingStateLoss()
            created
        } else {
            existing as MenuDetailsBasePresenter
        }
    }

    override fun getLayoutId() = R.layout.fm_menu_details_base

    /**
     * Zero means no extra layout; subclasses return a layout resource to place at the top of
     * llExpert.
     */
    open val extraLayoutId: Int
        get() {
            return 0
        }


    override fun onViewBound(view: View) {
        super.onViewBound(view)
        val extraLayoutId = this.extraLayoutId
        if (extraLayoutId > 0 && llExpert.indexOfChild(llExpert) == -1) {
            val contentView = layoutInflater.inflate(extraLayoutId, llExpert, false)
            llExpert.addView(contentView, 0)
        }
        // touching the lazy delegate attaches the presenter fragment
        presenter
    }

    override fun initView() {
        super.initView()
        btnSub.onClick {
            // Nothing happens unless both fields pass areNotEmpty, and a bad phone number stops
            // with a toast before submitting.
            if (areNotEmpty(etName, etPhone)) {
                if (!AndroidUtils.isPhoneNumber(etPhone.text.toString())) {
                    ToastUtil.show("请输入正确的手机号码")
                    return@onClick
                }
                presenter.submitAccount(etName.text.toString(), etPhone.text.toString())
            }
        }
    }

    /**
     * View callback after submission: it toasts and passes this fragment to setFragmentResult.
     */
    override fun onAccountSubmitted() {
        ToastUtil.show("提交成功")
        setFragmentResult(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
