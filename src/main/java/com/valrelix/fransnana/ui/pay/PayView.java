/*
 * What OrderPayPresenter shows: a charge message, an order record or an int pay status, plus the
 * view's disposables.
 */
package com.valrelix.fransnana.ui.pay;

import com.garravio.base.ui.base.LifecycleHolder;

import unnamed.PayRecord;

public interface PayView extends LifecycleHolder.DisposableProvider {
   void showMessage(String message);

   void showOrder(PayRecord order);

   void showPayStatus(int status);
}
