// Stand-in for Anko sdk15 view properties (org.jetbrains.anko), which no registry serves: write-mostly view properties.
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var View.backgroundColor: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setBackgroundColor(v)

var TextView.textColor: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setTextColor(v)

var TextView.singleLine: Boolean
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setSingleLine(v)

var ImageView.imageResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setImageResource(v)
