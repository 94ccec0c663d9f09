/*
 * Success consumer for adding a favorite in CommodityPresenter.setFavorite: it shows a toast
 * through ToastUtil, then runs the caller's callback.
 */
package com.valrelix.fransnana.ui.shopping;

import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import unnamed.ToastUtil;
import kotlin.Unit;

final class FavoriteAddConsumer<T> implements Consumer {
    /**
     * May be null, in which case only the toast is shown.
     */
    final Function0 callback;

    FavoriteAddConsumer(Function0 function0) {
        this.callback = function0;
    }

    public final void handleResult(BaseResponse baseResponse) {
        ToastUtil.show((CharSequence) "");
        Function0 function0 = this.callback;
        if (function0 != null) {
            Unit unit = (Unit) function0.invoke();
        }
    }

    @Override
    public void accept(Object obj) {
        // Casts the item to BaseResponse; any other type throws ClassCastException.
        handleResult((BaseResponse) obj);
    }
}
