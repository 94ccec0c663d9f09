/*
 * Times how long each activity stays in the foreground. onResume records the activity's simple
 * class name and the elapsed-realtime clock. onPause logs the difference only when the pausing
 * class matches the recorded one.
 */
package unnamed

import android.app.Activity
import android.os.SystemClock

/**
 * Page-time tracking of the activities (the analytics hook of BaseActivity): logs how long each
 * page stayed in the foreground.
 */
object PageTracker {

    private var page: String? = null
    private var resumedAt = 0L

    @JvmStatic
    fun onResume(activity: Activity) {
        page = activity.javaClass.simpleName
        resumedAt = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun onPause(activity: Activity) {
        val name = activity.javaClass.simpleName
        if (name == page) {
            LogUtil.debug("page %s shown %d ms", name, SystemClock.elapsedRealtime() - resumedAt)
        }
        // Cleared on every pause, so a second pause without a resume logs nothing.
        page = null
    }
}
