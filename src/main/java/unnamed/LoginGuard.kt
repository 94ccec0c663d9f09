/*
 * Both public overloads reduce to a Context and share one check, which reads the login state at
 * call time.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment

/**
 * The login gate: runs the block for a logged-in user, otherwise opens the login page instead
 * (the block is not run; the user starts the action again after login).
 */
object LoginGuard {

    /** Title of the login page in Navigator's title router. */
    private const val LOGIN_TITLE = "示例商城企业会员"

    @JvmStatic
    fun check(fragment: Fragment, block: () -> Unit) {
        // requireContext throws if the fragment is not attached.
        check(fragment.requireContext(), block)
    }

    @JvmStatic
    fun check(activity: Activity, block: () -> Unit) {
        check(activity as Context, block)
    }

    private fun check(ctx: Context, block: () -> Unit) {
        if (AccountManager.INSTANCE.isLoggedIn()) {
            block()
        } else {
            // The title ends in the login suffix, so Navigator routes it to the login screen. No
            // url is passed, so the login screen gets a null page key.
            Navigator.openPage(ctx, LOGIN_TITLE)
        }
    }
}
