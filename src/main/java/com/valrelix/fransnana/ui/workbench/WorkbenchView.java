/*
 * A marker view type that adds nothing to LifecycleHolder's disposable-provider contract.
 */
package com.valrelix.fransnana.ui.workbench;

import com.garravio.base.ui.base.LifecycleHolder;

public interface WorkbenchView extends LifecycleHolder.DisposableProvider {
}
