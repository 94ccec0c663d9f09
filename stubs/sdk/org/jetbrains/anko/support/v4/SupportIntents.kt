// Stand-in for Anko support-v4 (org.jetbrains.anko.support.v4), which no registry serves: starting an activity from a fragment.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.support.v4.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(activity!!, T::class.java, params)
