/*
 * Builds a tel: URI from the number and starts ACTION_DIAL from the fragment, which needs no call
 * permission.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment

object PhoneUtils {

    /** Opens the dialer with the number filled in; the user places the call. */
    @JvmStatic
    fun dial(fragment: Fragment, number: String) {
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
