/*
 * Shows a loading dialog holding an animated indicator and dismisses it. Touches outside the
 * dialog do not close it. Only one dialog is held: show() first dismisses any visible one, then
 * builds a new dialog. It displays the dialog only when the context is an Activity that is not
 * finishing.
 */
package unnamed

import com.valrelix.fransnana.R

import android.app.Activity
import android.content.Context
import android.view.View
import android.support.v7.app.AlertDialog
import com.wang.avi.AVLoadingIndicatorView

class ProgressDialogHelper {

    private var loadingView: AVLoadingIndicatorView? = null
    private var dialog: AlertDialog? = null

    fun dismiss() {
        // A dialog that was built but never shown fails this check, so it is not cleared here. The
        // next show() overwrites it.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            loadingView?.hide()
            dialog = null
        }
    }

    fun show(context: Context) {
        dismiss()
        dialog = AlertDialog.Builder(context, R.style.ProgressDialog).create()
        val inflater = context.getLayoutInflater()
        val view = inflater.inflate(R.layout.alert_progress, null)
        loadingView = view.findViewById<View>(R.id.avLoading) as AVLoadingIndicatorView
        // Only the indicator view becomes the dialog content, with zero spacing, not the whole
        // inflated layout.
        dialog?.setView(loadingView, 0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(false)
        if (dialog!!.isShowing.not()) {
            if (context is Activity && !context.isFinishing) {
                loadingView?.show()
                dialog?.show()
            }
        }
    }
}
