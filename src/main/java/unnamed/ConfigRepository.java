/*
 * Serves six kinds of configuration under a cache-or-fetch rule. Each getter reads a cached value
 * from PrefsStore plus a success flag. When both are present and no refresh is forced, it decodes
 * the cache and calls back at once. Otherwise it starts a fetch whose consumer writes the cache
 * and the flag and then calls back. Every fetch's Disposable goes into the set given to the
 * constructor, so disposing that set cancels pending fetches. The constructor starts the fetches
 * with no callbacks, warming the cache.
 */
package unnamed;

import android.text.TextUtils;
import com.garravio.base.api.ApiService;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ConfigRepository implements ApiService {
  /**
   * Shared with the caller; it also holds the constructor's prefetches.
   */
  private final CompositeDisposable subscriptions;

  /**
   * Requests the city list via fetchSettings. CityListConsumer handles success, and
   * CityListErrorConsumer clears the fresh flag on failure.
   */
  private final void subscribeCityList(
      Function1<? super List<CityListResponse.CityItem>, Unit> callback) {
    RxUtils.addSubscription(ApiRepository.INSTANCE.fetchSettings()
        .subscribe(new CityListConsumer(callback), CityListErrorConsumer.instance), this.subscriptions);
  }

  // Default-argument helper: bit 1 of the mask replaces the callback with null
  static void subscribeCityList(
      ConfigRepository connection, Function1 callback, int attempt, Object attribute) {
    Function1 hint;
    if ((attempt & 1) != 0) {
      hint = (Function1)null;
    } else {
      hint = callback;
    }
    connection.subscribeCityList((Function1)hint);
  }

  private final void subscribeGoodCategory(
      Function1<? super GoodCategoryResponse, Unit> callback, Function0<Unit> callback1) {
    // callback is the success handler and callback1 the error handler, which runs after the fresh
    // flag is cleared.
    RxUtils.addSubscription(ApiRepository.INSTANCE.fetchSummary()
        .subscribe(new GoodCategoryConsumer(callback), new GoodCategoryErrorConsumer(callback1)), this.subscriptions);
  }

  // Default-argument helper: bits 1 and 2 of the mask replace the callbacks with null
  static void subscribeGoodCategory(
      ConfigRepository connection, Function1 callback, Function0 callback1, int attempt, Object attribute) {
    Function1 hint;
    Function0 nativeRepository;
    if ((attempt & 1) != 0) {
      hint = (Function1)null;
    } else {
      hint = callback;
    }
    if ((attempt & 2) != 0) {
      nativeRepository = (Function0)null;
    } else {
      nativeRepository = callback1;
    }
    connection.subscribeGoodCategory((Function1)hint, (Function0)nativeRepository);
  }

  private final void subscribeUserInfo(
      Function2<? super Long, ? super String, Unit> callback) {
    // Nothing is requested while logged out, so the callback is then never called. This fetch
    // writes no cache and sends errors to RxUtils.reportError through ErrorActionFunction.
    if (AccountManager.INSTANCE.isLoggedIn()) {
      RxUtils.addSubscription(ApiRepository.INSTANCE.fetchNotice()
          .subscribe(new UserInfoConsumer(callback), new FunctionConsumer((Function1)ErrorActionFunction.instance)), this.subscriptions);
    }
  }

  /**
   * Same mask rule as the other helpers: bit 1 nulls the callback, and only that bit is read.
   */
  static void subscribeUserInfo(
      ConfigRepository connection, Function2 callback, int attempt, Object attribute) {
    Function2 hint;
    if ((attempt & 1) != 0) {
      hint = (Function2)null;
    } else {
      hint = callback;
    }
    connection.subscribeUserInfo((Function2)hint);
  }

  private final void subscribeHotWords(Function1<? super List<String>, Unit> callback) {
    // Hot words come from fetchConfig; on failure only the fresh flag is cleared.
    RxUtils.addSubscription(ApiRepository.INSTANCE.fetchConfig()
        .subscribe(new HotWordConsumer(callback), HotWordErrorConsumer.instance), this.subscriptions);
  }

  static void subscribeHotWords(
      ConfigRepository connection, Function1 callback, int attempt, Object attribute) {
    Function1 hint;
    if ((attempt & 1) != 0) {
      hint = (Function1)null;
    } else {
      hint = callback;
    }
    connection.subscribeHotWords((Function1)hint);
  }

  private final void subscribeWebConfig(Function1<? super ConfigWebResponse, Unit> callback) {
    // Web config comes from fetchMenu and is cached by WebConfigConsumer.
    RxUtils.addSubscription(ApiRepository.INSTANCE.fetchMenu()
        .subscribe(new WebConfigConsumer(callback), WebConfigErrorConsumer.instance), this.subscriptions);
  }

  static void subscribeWebConfig(
      ConfigRepository connection, Function1 callback, int attempt, Object attribute) {
    Function1 hint;
    if ((attempt & 1) != 0) {
      hint = (Function1)null;
    } else {
      hint = callback;
    }
    connection.subscribeWebConfig((Function1)hint);
  }

  private final void subscribeYueSao(
      Function1<? super YuesaoOnworkConfigResponse, Unit> callback) {
    // This config comes from fetchRank; YueSaoConsumer caches it under its own key and flag.
    RxUtils.addSubscription(ApiRepository.INSTANCE.fetchRank()
        .subscribe(new YueSaoConsumer(callback), YueSaoErrorConsumer.instance), this.subscriptions);
  }

  static void subscribeYueSao(
      ConfigRepository connection, Function1 callback, int attempt, Object attribute) {
    Function1 hint;
    if ((attempt & 1) != 0) {
      hint = (Function1)null;
    } else {
      hint = callback;
    }
    connection.subscribeYueSao((Function1)hint);
  }

  @Override
  public void getConfigCity(boolean forceUpdate, Function1<? super List<CityListResponse.CityItem>, Unit> callback) {
    String config = PrefsStore.INSTANCE.getString("ConfigCityResponse");
    // Serve the cached response unless it is missing, stale or a refresh is forced
    if (!TextUtils.isEmpty((CharSequence)config) && PrefsStore.INSTANCE.getBoolean("ConfigCityListKey") && !forceUpdate) {
      // On the cached path the callback runs synchronously on the caller's thread. A cached
      // response with no data throws NullPointerException here.
      List<CityListResponse.CityItem> data = JsonHelper.Companion.fromJson(config, CityListResponse.class).getData();
      if (data == null) {
        Intrinsics.throwNpe();
      }
      if (callback != null) {
        Unit _result = (Unit)callback.invoke(data);
      }
    } else {
      // The callback may be null; the fetch still refreshes the cache.
      subscribeCityList(callback);
    }
  }

  @Override
  public void getGoodsCategory(boolean forceUpdate, Function0<Unit> callback,
      Function1<? super GoodCategoryResponse, Unit> callback1) {
    // Parameters are swapped relative to the helper: callback is the error handler and callback1
    // the success handler. On a cache hit the error handler never runs.
    String goodCategoryResponse = PrefsStore.INSTANCE.getString("GoodCategoryResponse");
    if (!TextUtils.isEmpty((CharSequence)goodCategoryResponse) && PrefsStore.INSTANCE.getBoolean("GoodCategoryKey") && !forceUpdate) {
      GoodCategoryResponse response = JsonHelper.Companion.fromJson(goodCategoryResponse, GoodCategoryResponse.class);
      if (callback1 != null) {
        Unit _result = (Unit)callback1.invoke(response);
      }
    } else {
      // Passed in the helper's (success, error) order.
      subscribeGoodCategory(callback1, callback);
    }
  }

  @Override
  public void getConfigWeb(boolean forceUpdate,
      Function1<? super ConfigWebResponse, Unit> callback) {
    String configWebResponse = PrefsStore.INSTANCE.getString("ConfigWebResponse");
    if (!TextUtils.isEmpty((CharSequence)configWebResponse) && PrefsStore.INSTANCE.getBoolean("ConfigWebKey") && !forceUpdate) {
      ConfigWebResponse web = JsonHelper.Companion
          .fromJson(configWebResponse, ConfigWebResponse.class);
      if (callback != null) {
        Unit _result = (Unit)callback.invoke(web);
      }
    } else {
      subscribeWebConfig(callback);
    }
  }

  @Override
  public void getHotWord(boolean forceUpdate, Function1<? super List<String>, Unit> callback) {
    PrefsStore store = PrefsStore.INSTANCE;
    Ref.ObjectRef hotWords = new Ref.ObjectRef();
    hotWords.element = (List)null;
    // HotWordConsumer stores this list with putList; here it is parsed as a JSON list. A parse
    // failure is logged and treated as an empty cache.
    String data = PrefsStore.INSTANCE.getString("HotWordList");
    try {
      hotWords.element = JsonHelper.Companion.fromJsonList(data, String.class);
    } catch (Exception exception) {
      LogUtil.logWarning((Throwable)exception, "");
    }
    List<String> list = (List<String>)hotWords.element;
    if (list == null) {
      list = (List)new ArrayList();
    }
    // Unlike the other getters, an empty cached list also forces a fetch, even when the fresh flag
    // is set.
    if (!UiExtensionsKt.isNullOrEmpty((Collection)list) && PrefsStore.INSTANCE.getBoolean("LastHotWordsReq") && !forceUpdate) {
      if (callback != null) {
        Unit _result = (Unit)callback.invoke(list);
      }
    } else {
      subscribeHotWords(callback);
    }
  }

  @Override
  public void getYueSaoOnWork(boolean forceUpdate,
      Function1<? super YuesaoOnworkConfigResponse, Unit> callback) {
    String rankResponse = PrefsStore.INSTANCE.getString("YueSaoOnWorkResponse");
    // Same rule as getConfigWeb, keyed on the ConfigYueSaoOnWorkKey flag.
    if (!TextUtils.isEmpty((CharSequence)rankResponse) && PrefsStore.INSTANCE.getBoolean("ConfigYueSaoOnWorkKey") && !forceUpdate) {
      YuesaoOnworkConfigResponse response = JsonHelper.Companion
          .fromJson(rankResponse, YuesaoOnworkConfigResponse.class);
      if (callback != null) {
        Unit _result = (Unit)callback.invoke(response);
      }
    } else {
      subscribeYueSao(callback);
    }
  }

  public ConfigRepository(CompositeDisposable subscriptions) {
    // A null set throws before any fetch starts.
    Intrinsics.checkParameterIsNotNull(subscriptions, "sub");
    this.subscriptions = subscriptions;
    // Mask 1 drops each single callback, while goods category uses 3 (binary 11) to drop both. The
    // user info fetch starts only if the user is logged in.
    subscribeCityList(this, null, 1, null);
    subscribeHotWords(this, null, 1, null);
    subscribeUserInfo(this, null, 1, null);
    subscribeWebConfig(this, null, 1, null);
    subscribeYueSao(this, null, 1, null);
    subscribeGoodCategory(this, null, null, 3, null);
  }
}
