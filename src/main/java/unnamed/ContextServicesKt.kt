/*
 * Context extensions that look up the input method and window system services and cast each one.
 * The JvmName fixes the facade class name that Java callers see.
 */
@file:JvmName("ContextServicesKt")

package unnamed

import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

fun Context.getInputMethodManager(): InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
fun Context.getWindowManager(): WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
