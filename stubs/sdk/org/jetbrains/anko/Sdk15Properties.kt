// Stand-in for Anko sdk15 view properties (org.jetbrains.anko), which no registry serves: the one property the code sets.
package org.jetbrains.anko

import android.view.View

/** Only ever set (a list's background); there is nothing to read back. */
var View.backgroundColor: Int
    get() = throw UnsupportedOperationException("backgroundColor is set only")
    set(v) = setBackgroundColor(v)
