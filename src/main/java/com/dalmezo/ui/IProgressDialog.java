/*
 * Implementers supply only showProgress and hideProgress, and the default onEnter and onExit turn
 * any such dialog into lifecycle callbacks.
 */
package com.dalmezo.ui;

/**
 * Shows and hides the blocking progress dialog. It is the LifecycleCallbacks of the loading
 * transformer too: onEnter shows the progress and onExit hides it.
 */
public interface IProgressDialog extends LifecycleCallbacks {
    void showProgress();

    void hideProgress();

    @Override
    default void onEnter() {
        showProgress();
    }

    @Override
    default void onExit() {
        hideProgress();
    }
}
