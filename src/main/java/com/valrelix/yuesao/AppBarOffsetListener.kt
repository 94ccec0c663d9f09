/*
 * Fades in the title as the app bar collapses, but only while the banner is visible. Alpha reaches
 * 1 after the bar has scrolled one third of its height.
 */
package com.valrelix.yuesao

import android.support.design.widget.AppBarLayout
import android.support.percent.PercentFrameLayout
import android.view.View
import unnamed.AndroidUtils

internal class AppBarOffsetListener(private val layout: AppBarLayout,private val fragment: YueSaoListBaseFragment<*>) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (fragment.view!!.findViewById<PercentFrameLayout>(R.id.flBanner).visibility == View.VISIBLE) {
            // Example: with a height of 300 and an offset of -50, the value is 150/300 = 0.5,
            // which clampFloat keeps between 0 and 1.
            val alpha = AndroidUtils.clampFloat(0f, 1f, -verticalOffset * 3f / layout.height)
            fragment.titleFragment.setTitleAlpha(alpha)
        }
    }
}
