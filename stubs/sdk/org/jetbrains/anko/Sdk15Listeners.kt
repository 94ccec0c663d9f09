// Stand-in for Anko sdk15 listeners (org.jetbrains.anko), which no registry serves: view listeners taking lambdas.
package org.jetbrains.anko

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}

fun View.onLongClick(l: (v: View?) -> Boolean) {
    setOnLongClickListener { v -> l(v) }
}

fun CompoundButton.onCheckedChange(l: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener { buttonView, isChecked -> l(buttonView, isChecked) }
}

fun TextView.textChangedListener(init: __TextWatcher.() -> Unit) {
    val listener = __TextWatcher()
    listener.init()
    addTextChangedListener(listener)
}

class __TextWatcher : TextWatcher {
    private var _afterTextChanged: ((Editable?) -> Unit)? = null

    /**
     * A no-op with no setter, unlike Anko's __TextWatcher, which also takes beforeTextChanged and
     * onTextChanged lambdas; the same holds for onTextChanged below.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        _afterTextChanged?.invoke(s)
    }

    fun afterTextChanged(listener: (Editable?) -> Unit) {
        _afterTextChanged = listener
    }
}
