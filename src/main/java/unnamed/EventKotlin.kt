/*
 * Extension forms that bind the subscriber to the calling fragment or activity, and init runs with
 * the new subscriber as its receiver.
 */
package unnamed

import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.BaseFragment

// Kotlin call forms of EventSubscriberKt (Java statics, which a Kotlin import cannot reach):
// `createSubscriber { subscribe<XEvent> { ... } }` inside a fragment or activity.

fun BaseFragment.createSubscriber(init: EventSubscriber.() -> Unit): EventSubscriber =
        EventSubscriberKt.createSubscriber(this, init)

/**
 * Same as the fragment form, for activities.
 */
fun BaseActivity.createSubscriber(init: EventSubscriber.() -> Unit): EventSubscriber =
        EventSubscriberKt.createSubscriber(this, init)
