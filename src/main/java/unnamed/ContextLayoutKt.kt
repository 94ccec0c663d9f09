/*
 * Adds a Context extension that fetches and casts the LayoutInflater system service.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater

fun Context.getLayoutInflater(): LayoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
