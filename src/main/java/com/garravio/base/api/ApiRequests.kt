/*
 * Kotlin shorthand so callers can write `service.request { words -> ... }`, with forceRefresh
 * defaulting to false.
 */
package com.garravio.base.api

/**
 * Loads the hot-word list through the service (from its cache unless forceRefresh) and hands
 * it to onNext.
 */
fun ApiService.request(forceRefresh: Boolean = false, onNext: (List<String>) -> Unit) {
    getHotWord(forceRefresh, onNext)
}
