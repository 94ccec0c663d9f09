/*
 * Callbacks a presenter uses to give the screen province, city and district lists and to report a
 * saved address; through its parent type it also supplies the disposables that hold the
 * presenter's subscriptions.
 */
package com.valrelix.fransnana.ui.pub;

import com.garravio.base.ui.base.LifecycleHolder;

import java.util.List;

import unnamed.AreaListResponse;

public interface AddressSelectView extends LifecycleHolder.DisposableProvider {
    void showProvinces(List<AreaListResponse.AreaItem> list);

    void showCities(List<AreaListResponse.AreaItem> list);

    void showDistricts(List<AreaListResponse.AreaItem> list);

    void onSubmitSuccess();
}
