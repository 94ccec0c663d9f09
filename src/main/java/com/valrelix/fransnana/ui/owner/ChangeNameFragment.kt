/*
 * Edits the user's nickname. The field starts with AccountManager.nickName, and both the keyboard
 * action and any options menu item send the text to ChangeNamePresenter when it is not empty. The
 * presenter is a viewless fragment found by tag or added lazily, and onViewBound touches it so it
 * exists before the first submit. refreshView, the OwnerView callback, hides the keyboard.
 */
package com.valrelix.fransnana.ui.owner

import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseFragment
import unnamed.AccountManager.INSTANCE as AccountManager
import unnamed.areNotEmpty
import unnamed.getTextString
import unnamed.hideKeyboard

class ChangeNameFragment : BaseFragment(), OwnerView {

  //ChangeNamePresenter对象的懒加载
  private val presenter: ChangeNamePresenter by lazy<ChangeNamePresenter> {
    val tag = ChangeNamePresenter::class.java.canonicalName
    // An instance already tagged in fm is reused, so rebinding does not add a second presenter.
    var fragment: ChangeNamePresenter? = fm.findFragmentByTag(tag) as ChangeNamePresenter?
    if (fragment == null || fragment!!.isDetached) {
      fragment = Fragment.instantiate(context, tag, null) as ChangeNamePresenter
      fragment!!.arguments = arguments
      fm.beginTransaction()
              .add(0, fragment!!, tag)
              .commitAllowingStateLoss()
    }
    fragment!!
  }
  override fun getLayoutId(): Int =
    R.layout.fm_change_name

  override fun onViewBound(view: View) {
    setHasOptionsMenu(true)
    view.findViewById<EditText>(R.id.etName).setText(AccountManager.nickName)
    // Any editor action submits and is reported as handled.
    view.findViewById<EditText>(R.id.etName).setOnEditorActionListener { _, _, _ ->
      submitName()
      true
    }
    view.findViewById<EditText>(R.id.etName).apply {
      // Moves the cursor to the end of the prefilled name.
      setSelection(text.length)
    }
    //触发presenter的懒加载
    presenter
  }

  private fun submitName() {
    view!!.findViewById<EditText>(R.id.etName).apply {
      // Nothing is sent while the field is empty.
      if (areNotEmpty(this)) {
        presenter.changeName(getTextString())
      }
    }
  }

  override fun refreshView() {
    hideKeyboard(view!!.findViewById<EditText>(R.id.etName))
    hideKeyboard()
  }

  override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
    inflater.inflate(R.menu.change_name, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    // Any selected item submits the name and is reported as handled.
    submitName()
    return true
  }

  override fun onPause() {
    super.onPause()
    // The safe calls cover a pause that comes after the view is gone.
    view?.findViewById<EditText>(R.id.etName)?.apply { hideKeyboard(this) }
  }

}
