/*
 * Contract for the view behind RecordPresenter: it supplies disposables and clears its cache after
 * a save.
 */
package com.valrelix.yuesao.pub;

import com.garravio.base.ui.base.LifecycleHolder;

public interface RecordView extends LifecycleHolder.DisposableProvider {
    void clearCache();
}
