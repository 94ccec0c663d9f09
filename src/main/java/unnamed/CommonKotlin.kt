/*
 * Thin Kotlin wrappers: each top-level function or property calls one Java static and returns its
 * result unchanged. They add extension-receiver or reified forms so that Kotlin call sites read
 * naturally.
 */
package unnamed

import com.garravio.base.api.ApiService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.joda.money.Money

// Kotlin call forms of CommonUtilsKt and RxUtils (Java statics, which a Kotlin import cannot
// reach). Java keeps calling the facades.

/** Format of the user H5 pages: `userH5Url.format(path)`. */
val userH5Url: String
    get() = CommonUtilsKt.getUserH5Url()

fun getBaseH5Url(): String = CommonUtilsKt.getBaseH5Url()

/** Zero in the app's currency. */
fun getCurrency(): Money = CommonUtilsKt.getCurrency()

fun formatMoney(money: Money): String = CommonUtilsKt.formatMoney(money)

/**
 * A null result passes through unchanged to the Kotlin caller.
 */
fun findCategoryIdByName(response: GoodCategoryResponse, categoryName: String): Long? =
        CommonUtilsKt.findCategoryIdByName(response, categoryName)

/**
 * Lets a chain end with `.applyIoMainSchedulers()` instead of wrapping the whole observable in the
 * Java call.
 */
fun <T> Observable<T>.applyIoMainSchedulers(): Observable<T> = RxUtils.applyIoMainSchedulers(this)

/**
 * Reads as `disposable.addTo(subscriptions)`, with the disposable first, in the same order
 * RxUtils.addSubscription takes it.
 */
fun Disposable.addTo(subscriptions: CompositeDisposable) = RxUtils.addSubscription(this, subscriptions)

/** For `subscribe({ ... }, ::errorAction)`. */
fun errorAction(error: Throwable) = RxUtils.reportError(error)

/** Page title for a person's detail page; a missing name gives an empty title. */
fun encode(name: String?): String = name ?: ""

/** `subscribe<XEvent> { ... }` for `subscribe(XEvent::class.java) { ... }`. */
inline fun <reified T : BaseEvent> EventSubscriber.subscribe(noinline onNext: (T) -> Unit) =
        subscribe(T::class.java, onNext)

/** `repo.getGoodsCategory { ... }`: the cached category tree unless it must be refreshed. */
fun ApiService.getGoodsCategory(onResult: (GoodCategoryResponse) -> Unit) =
        getGoodsCategory(false, null, onResult)

/** `x.formatDuration(seconds)`, e.g. 3725 gives "1小时2分钟5秒" (the receiver is not used). */
fun Long.formatDuration(seconds: Long): String = TimeFormatter.formatDuration(this, seconds)
