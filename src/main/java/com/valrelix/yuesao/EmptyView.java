/*
 * A view that only exposes disposables and declares nothing of its own.
 */
package com.valrelix.yuesao;

import com.garravio.base.ui.base.LifecycleHolder;

public interface EmptyView extends LifecycleHolder.DisposableProvider {
}
