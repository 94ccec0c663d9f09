/*
 * View contract: show a login prompt or a nickname, and supply disposables.
 */
package com.valrelix.fransnana.ui.owner;

import com.garravio.base.ui.base.LifecycleHolder;

public interface OwnerInfoView extends LifecycleHolder.DisposableProvider {
   void showLoginPrompt();

   void showNickname(String nickname);
}
