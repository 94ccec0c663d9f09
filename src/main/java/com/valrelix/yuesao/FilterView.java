/*
 * View contract for receiving the loaded on-work config and exposing disposables.
 */
package com.valrelix.yuesao;

import com.garravio.base.ui.base.LifecycleHolder;

import unnamed.YuesaoOnworkConfigResponse;

public interface FilterView extends LifecycleHolder.DisposableProvider {
   void onFilterResult(YuesaoOnworkConfigResponse config);
}
