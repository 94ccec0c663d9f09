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

/** A Bundle holding the given values; a value of a type a Bundle cannot hold throws. */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    val b = Bundle()
    for ((k, v) in params) {
        when (v) {
            null -> b.putSerializable(k, null)
            is Boolean -> b.putBoolean(k, v)
            is Byte -> b.putByte(k, v)
            is Char -> b.putChar(k, v)
            is Short -> b.putShort(k, v)
            is Int -> b.putInt(k, v)
            is Long -> b.putLong(k, v)
            is Float -> b.putFloat(k, v)
            is Double -> b.putDouble(k, v)
            is String -> b.putString(k, v)
            is CharSequence -> b.putCharSequence(k, v)
            is Parcelable -> b.putParcelable(k, v)
            is Serializable -> b.putSerializable(k, v)
            is Bundle -> b.putBundle(k, v)
            is BooleanArray -> b.putBooleanArray(k, v)
            is IntArray -> b.putIntArray(k, v)
            is LongArray -> b.putLongArray(k, v)
            is DoubleArray -> b.putDoubleArray(k, v)
            else -> throw IllegalArgumentException("Unsupported bundle component (${v.javaClass})")
        }
    }
    return b
}
