// Stand-in for Anko Commons internals (org.jetbrains.anko.internals), which no registry serves: what
// Anko's inline helpers call (activity start, context wrapping for inflation).
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import org.jetbrains.anko.bundleOf

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
        // Anko's internalStartActivity starts the intent as built, without adding
        // FLAG_ACTIVITY_NEW_TASK for a context that is not an Activity.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** The context to inflate with: wrapped in the given theme, or as it is for theme 0. */
    @JvmStatic
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0) ContextThemeWrapper(ctx, theme) else ctx

    /** Called after a view is built for ctx; a view built outside a layout needs no further step. */
    @JvmStatic
    fun addView(ctx: Context, view: View) {
    }
}
