/*
 * Mostly one-line forwards, so each function behaves as the static helper it calls, and the
 * generic T return keeps the caller's static type for chaining. Where an extension and a plain
 * function would compile to the same JVM signature, @JvmName gives the plain one another name.
 * Only requireView, finish, setButtonEnabled and lazyFragment carry logic of their own.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garravio.base.ui.base.BaseFragment

// Kotlin call forms of the view helpers in ViewExtensionsKt, UiExtensionsKt and ScreenUtilsKt
// (Java statics, which a Kotlin import cannot reach). Java keeps calling the facades.

fun <T : View> T.show(): T = ViewExtensionsKt.show(this)

fun <T : View> T.hide(): T = ViewExtensionsKt.hide(this)

fun <T : View> T.makeInvisible(): T = ViewExtensionsKt.makeInvisible(this)

fun <T : View> T.addTo(view: ViewGroup): T = ViewExtensionsKt.addTo(this, view)

fun <T : TextView> T.getTextString(): String = ViewExtensionsKt.getTextString(this)

/** Toasts the hint of the first empty field. */
fun areNotEmpty(vararg tv: TextView): Boolean = ViewExtensionsKt.areNotEmpty(*tv)

/** f gets each item's index and the column count. */
fun <T> GridLayout.fillGrid(datas: List<T>, columnCount: Int, f: (Int, Int) -> Unit) =
        UiExtensionsKt.fillGrid(this, datas, columnCount, f)

/** Finishes the host activity with RESULT_OK and the pairs as extras. */
fun <T : Fragment> T.setFragmentResult(vararg params: Pair<String, Any?>): T =
        UiExtensionsKt.setFragmentResult(this, *params)

/**
 * Without this name, the plain function and the extension above would both compile to
 * setFragmentResult(Fragment, Pair[]) and clash.
 */
@JvmName("setResultOf")
fun <T : Fragment> setFragmentResult(fragment: T, vararg params: Pair<String, Any?>): T =
        UiExtensionsKt.setFragmentResult(fragment, *params)

/** Plain form only: `x.isNullOrEmpty()` stays the stdlib one. */
fun isNullOrEmpty(collection: Collection<*>?): Boolean = UiExtensionsKt.isNullOrEmpty(collection)

fun hideKeyboard(view: View): Boolean = UiExtensionsKt.hideKeyboard(view)

fun Activity.hideKeyboard() = AndroidUtils.hideKeyboard(this)

/**
 * Passes the fragment's activity, which is null while the fragment is not attached.
 */
fun Fragment.hideKeyboard() = AndroidUtils.hideKeyboard(activity)

fun toHtmlLineBreaks(text: String): String = UiExtensionsKt.toHtmlLineBreaks(text)

fun Context.getScreenWidth(): Int = ScreenUtilsKt.getScreenWidth(this)

/**
 * Named apart for the same reason as setResultOf: the Context extension above compiles to the same
 * getScreenWidth(Context) signature.
 */
@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = ScreenUtilsKt.getScreenWidth(context)

fun Context.getScreenHeight(): Int = ScreenUtilsKt.getScreenHeight(this)

fun View.getLocationOnScreen(): IntArray = ScreenUtilsKt.getLocationOnScreen(this)

/** The fragment's view; before onCreateView or after onDestroyView it throws. */
fun Fragment.requireView(): View =
        view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

/** Closes the page hosting the fragment. */
fun Fragment.finish() {
    activity?.finish()
}

fun TextView.setButtonEnabled(enabled: Boolean) {
    isEnabled = enabled
}

/** Picks an image from the media store; resultOk gets the result Intent. */
fun Fragment.pickImage(resultOk: (Intent) -> Unit) = ImagePickerKt.pickImage(this, resultOk)

/**
 * The presenter fragment T of this fragment, as `val presenter: T by lazyFragment<T>()`: the
 * view-less fragment tagged with T's class name in fm, reused while attached, otherwise created
 * with this fragment's arguments.
 */
inline fun <reified T : Fragment> BaseFragment.lazyFragment(): Lazy<T> = lazy {
    // The class name doubles as the lookup tag and as the class to instantiate, so each presenter
    // type maps to exactly one tag.
    val tag = T::class.java.canonicalName
    var instance = fm.findFragmentByTag(tag)
    // A detached match counts as absent. The new instance is given this fragment's own arguments
    // Bundle, so both hold the same object.
    if (null == instance || instance.isDetached) {
        instance = Fragment.instantiate(context, tag, null)
        instance.arguments = arguments
        // Container id 0 adds the fragment without a view. commitAllowingStateLoss lets the add go
        // through after state is saved. Because the commit runs later, the instance is returned
        // before it is attached.
        fm.beginTransaction().add(0, instance, tag).commitAllowingStateLoss()
    }
    // The lazy block runs once, on first access; later reads return this same instance even if it
    // is detached afterwards.
    instance as T
}
