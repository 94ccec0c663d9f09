// Stand-in for Anko Commons (org.jetbrains.anko), which no registry serves: the progress dialog builder.
package org.jetbrains.anko

import android.app.ProgressDialog
import android.content.Context

@Suppress("DEPRECATION")
fun Context.progressDialog(message: String? = null, title: String? = null, init: (ProgressDialog.() -> Unit)? = null): ProgressDialog {
    // Left in the default spinner style; Anko's progressDialog sets a horizontal,
    // non-indeterminate bar.
    val dialog = ProgressDialog(this)
    if (message != null) dialog.setMessage(message)
    if (title != null) dialog.setTitle(title)
    if (init != null) dialog.init()
    dialog.show()
    return dialog
}
