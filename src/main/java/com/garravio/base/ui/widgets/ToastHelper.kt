/*
 * Shows a centered custom toast inflated from the alert_toast layout, with an optional icon and
 * message. One Toast built from the app context is reused, so each call replaces its view, gravity
 * and duration before showing.
 */
package com.garravio.base.ui.widgets

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import unnamed.AppContext
import com.valrelix.fransnana.R
import unnamed.getLayoutInflater

object ToastHelper {

    private val toast = Toast(AppContext.getContext())

    fun show(msg: CharSequence, imgResId: Int = 0, duration: Int = Toast.LENGTH_SHORT) {

        val layout = AppContext.getContext().getLayoutInflater().inflate(R.layout.alert_toast, null)

        // Zero, the default, or any negative id leaves the icon exactly as the layout inflates it.
        if (imgResId > 0) {
            val icon = layout.findViewById(R.id.toast_iv) as ImageView
            icon.setImageResource(imgResId)
        }

        if (TextUtils.isEmpty(msg).not()) {
            val tv = layout.findViewById(R.id.toast_tv) as TextView
            tv.setText(msg)
        }

        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setDuration(duration)
        toast.setView(layout)
        toast.show()
    }

}
