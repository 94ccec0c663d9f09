/*
 * View contract: refresh itself on request and supply disposables.
 */
package com.valrelix.fransnana.ui.owner;

import com.garravio.base.ui.base.LifecycleHolder;

public interface OwnerView extends LifecycleHolder.DisposableProvider {
   void refreshView();
}
