// Stand-in for Anko Commons (org.jetbrains.anko), which no registry serves: context accessors and bundleOf.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

val Context.ctx: Context
    get() = this

val Activity.act: Activity
    get() = this

/** A Bundle holding the given values: the callers pass null, Boolean, Int, Long, String, Parcelable or Serializable. */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    val b = Bundle()
    for ((k, v) in params) {
        // Fewer branches than Anko's bundleOf, which also puts CharSequence, Bundle, arrays and
        // the remaining primitives with their own setters.
        when (v) {
            null -> b.putSerializable(k, null)
            is Boolean -> b.putBoolean(k, v)
            is Int -> b.putInt(k, v)
            is Long -> b.putLong(k, v)
            is String -> b.putString(k, v)
            is Parcelable -> b.putParcelable(k, v)
            is Serializable -> b.putSerializable(k, v)
            else -> throw IllegalArgumentException("Unsupported bundle component (${v.javaClass})")
        }
    }
    return b
}
