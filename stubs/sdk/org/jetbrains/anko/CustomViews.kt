// Stand-in for Anko Commons (org.jetbrains.anko), which no registry serves: layout inflation, view lookup and padding helpers.
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater
import android.view.View

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

@Suppress("UNCHECKED_CAST")
fun <T : View> Context.include(layoutId: Int, init: T.() -> Unit): T {
    val view = LayoutInflater.from(this).inflate(layoutId, null) as T
    view.init()
    return view
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)
