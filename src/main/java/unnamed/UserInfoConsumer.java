/*
 * Success handler for the user info fetch. It binds the returned user id and token through
 * AccountManager, then passes the same pair to the optional callback.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class UserInfoConsumer<T> implements Consumer {
  final Function2 callback;

  UserInfoConsumer(Function2 function) {
    this.callback = function;
  }

  public final void onResponse(ShopniuInfoResponse it) {
    // Binding comes first, so the account is already bound when the callback runs.
    AccountManager.INSTANCE.bindShop(it.getShopniu().getUserId(), it.getShopniu().getToken());
    if (this.callback != null) {
      Unit _result = (Unit)this.callback.invoke(it.getShopniu().getUserId(),
          it.getShopniu().getToken());
    }
  }

  public void accept(Object t) {
    onResponse((ShopniuInfoResponse)t);
  }
}
