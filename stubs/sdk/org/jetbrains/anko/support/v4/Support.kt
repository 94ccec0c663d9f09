// Stand-in for Anko support-v4 (org.jetbrains.anko.support.v4), which no registry serves: fragment arguments.
package org.jetbrains.anko.support.v4

import android.support.v4.app.Fragment
import org.jetbrains.anko.bundleOf

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}
