/*
 * Declares a pair of enter and exit hooks for implementers.
 */
package com.dalmezo.ui;

public interface LifecycleCallbacks {
    void onEnter();
    void onExit();
}
