package com.garravio.base.api;

/**
 * Two separate notifications. onSelect carries a position.
 */
public interface Callback {
    void onDone();

    void onSelect(int pos);
}
