/*
 * View contract: reload its data on request and supply disposables.
 */
package com.valrelix.fransnana.ui.owner;

import com.garravio.base.ui.base.LifecycleHolder;

public interface OwnerSettingsView extends LifecycleHolder.DisposableProvider {
	void reloadData();
}
