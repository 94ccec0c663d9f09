package com.dalmezo.ui;

/**
 * Shows and hides the blocking progress dialog. It is the LifecycleCallbacks of the loading
 * transformer too: implementors map onEnter to showProgress and onExit to hideProgress.
 */
public interface IProgressDialog extends LifecycleCallbacks {
    void showProgress();

    void hideProgress();
}
