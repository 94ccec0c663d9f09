package com.garravio.base.api;

/**
 * Two separate notifications. onProgress carries the page load progress.
 */
public interface Callback {
    void onDone();

    void onProgress(int progress);
}
