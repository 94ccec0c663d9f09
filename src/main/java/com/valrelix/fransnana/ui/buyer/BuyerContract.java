/*
 * Marker contract that adds nothing beyond LifecycleHolder's disposable-provider contract.
 */
package com.valrelix.fransnana.ui.buyer;

import com.garravio.base.ui.base.LifecycleHolder;

public interface BuyerContract extends LifecycleHolder.DisposableProvider {
}
