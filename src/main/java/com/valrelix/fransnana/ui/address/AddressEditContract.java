/*
 * Empty marker contract that adds nothing beyond LifecycleHolder's disposable-provider contract.
 */
package com.valrelix.fransnana.ui.address;

import com.garravio.base.ui.base.LifecycleHolder;

public interface AddressEditContract extends LifecycleHolder.DisposableProvider {
}
