/*
 * Puts an integer into a TextView followed by a percent sign, exactly as given.
 */
package unnamed

import android.widget.TextView

object OrderProcessHelper {

    /** Shows how far the service of an income order has got, in percent (e.g. 50 gives "50%"). */
    @JvmStatic
    fun process(textView: TextView, process: Int) {
        textView.text = "$process%"
    }
}
