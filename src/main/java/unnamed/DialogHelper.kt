/*
 * Both helpers build, show and return an AlertDialog, so callers may dismiss it later, and the
 * button labels are fixed.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * The confirm dialog of the app: a message with OK and Cancel, or with OK alone.
 */
object DialogHelper {

    /** OK runs onOk; Cancel runs onCancel, or only closes the dialog when there is none. */
    @JvmOverloads
    fun showConfirm(ctx: Context, message: CharSequence, onOk: (DialogInterface, Int) -> Unit,
                    onCancel: ((DialogInterface, Int) -> Unit)? = null): AlertDialog {
        // @JvmOverloads also gives Java a form without onCancel. AlertDialog closes the dialog
        // after either button's callback runs.
        return AlertDialog.Builder(ctx)
                .setMessage(message)
                .setPositiveButton("确定") { dialog, which -> onOk(dialog, which) }
                .setNegativeButton("取消") { dialog, which -> onCancel?.invoke(dialog, which) }
                .show()
    }

    /** A message with one OK button, which runs onOk when given. */
    @JvmOverloads
    fun showMessage(ctx: Context, message: CharSequence,
                    onOk: ((DialogInterface, Int) -> Unit)? = null): AlertDialog {
        // Without onOk, the button only closes the dialog.
        return AlertDialog.Builder(ctx)
                .setMessage(message)
                .setPositiveButton("确定") { dialog, which -> onOk?.invoke(dialog, which) }
                .show()
    }
}
