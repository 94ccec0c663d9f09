/*
 * A marker view type that adds nothing to LifecycleHolder's disposable-provider contract.
 */
package com.valrelix.fransnana.ui.shopping;

import com.garravio.base.ui.base.LifecycleHolder;

public interface ShopListView extends LifecycleHolder.DisposableProvider {
}
