/*
 * View contract that receives the account-submitted callback and provides the disposables that
 * hold the presenter's subscriptions.
 */
package com.valrelix.fransnana.ui.index;

import com.garravio.base.ui.base.LifecycleHolder;

public interface MenuDetailsView extends LifecycleHolder.DisposableProvider{
    void onAccountSubmitted();

}
