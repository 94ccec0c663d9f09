/*
 * Success handler for LoginPresenter.sendCode that ignores the BaseResponse content and shows a
 * "sent successfully" toast for each response.
 */
package com.valrelix.fransnana.ui.owner;

import unnamed.BaseResponse;
import io.reactivex.functions.Consumer;
import unnamed.ToastUtil;

final class SendCodeSuccessConsumer<T> implements Consumer<BaseResponse> {
    public static final SendCodeSuccessConsumer INSTANCE = new SendCodeSuccessConsumer();

    public final void onSuccess(BaseResponse it) {
        ToastUtil.show("发送成功");
    }

    @Override
    public void accept(BaseResponse it) {
        onSuccess(it);
    }
}
