// Stand-in for Anko support-v4 (org.jetbrains.anko.support.v4), which no registry serves: a Fragment's context and activity.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

val Fragment.ctx: Context
    get() = activity!!

val Fragment.act: FragmentActivity
    get() = activity!!
