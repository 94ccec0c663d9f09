/*
 * Declares five asynchronous configuration and catalogue lookups. Each takes a forceRefresh flag
 * and delivers its result through a Kotlin function callback instead of a return value. The nested
 * DefaultImpls helpers let a caller leave out trailing arguments. A bitmask marks which arguments
 * were omitted: each omitted flag becomes false and each omitted callback becomes null. The helper
 * then calls the real method on the given instance. What an implementation does with a null
 * callback is up to that implementation.
 */
package com.garravio.base.api;

import java.util.List;

import unnamed.CityListResponse;
import unnamed.ConfigWebResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.GoodCategoryResponse;
import kotlin.Unit;
import unnamed.YuesaoOnworkConfigResponse;

public interface ApiService {
    /**
     * The only lookup with a separate onStart callback, so its default mask uses three bits
     * instead of two.
     */
    void getGoodsCategory(boolean forceRefresh,
                          Function0<Unit> onStart,
                          Function1<? super GoodCategoryResponse, Unit> onResult);

    void getConfigCity(boolean forceRefresh,
                       Function1<? super List<CityListResponse.CityItem>, Unit> onResult);

    void getConfigWeb(boolean forceRefresh,
                      Function1<? super ConfigWebResponse, Unit> onResult);

    void getHotWord(boolean forceRefresh,
                    Function1<? super List<String>, Unit> onResult);

    void getYueSaoOnWork(boolean forceRefresh,
                         Function1<? super YuesaoOnworkConfigResponse, Unit> onResult);

    /**
     * Static helpers that match each interface method, plus two trailing parameters: mask, a bit
     * set of arguments to replace with defaults, and a marker object that must be null.
     */
    public final static class DefaultImpls {
        public static void getGoodsCategory(ApiService thiz,
                                            boolean forceRefresh,
                                            Function0<Unit> onStart,
                                            Function1<? super GoodCategoryResponse, Unit> onResult,
                                            int mask, Object thiz2) {
            // A non-null marker means a super call was requested, which these helpers cannot
            // serve, so they fail at once instead of dispatching.
            if (thiz2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments " +
                        "not supported in this target, function: getGoodsCategory");
            }
            // Bit 1 stands for forceRefresh, bit 2 for onStart and bit 4 for onResult. For
            // example, mask 5 yields forceRefresh false, keeps the caller's onStart, and sets
            // onResult to null.
            boolean forceRefresh2 = (mask & 1) != 0 ? false : forceRefresh;
            Function0<Unit> onStart2 = (mask & 2) != 0 ? (Function0<Unit>) null : onStart;
            Function1<? super GoodCategoryResponse, Unit> onResult2 = (mask & 4) != 0 ? (Function1<? super GoodCategoryResponse, Unit>) null : onResult;
            // Dispatches virtually on thiz, so an overriding implementation receives the filled-in
            // arguments.
            thiz.getGoodsCategory(forceRefresh2, onStart2, onResult2);
        }

        public static void getConfigCity(ApiService thiz,
                                         boolean forceRefresh,
                                         Function1<? super List<CityListResponse.CityItem>, Unit> onResult, int mask, Object thiz2) {
            if (thiz2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments " +
                        "not supported in this target, function: getConfigCity");
            }
            // Two-argument lookups use bit 1 for forceRefresh and bit 2 for onResult. Mask 3 calls
            // through with false and null, while mask 0 passes both caller values unchanged.
            boolean forceRefresh2 = (mask & 1) != 0 ? false : forceRefresh;
            Function1<? super List<CityListResponse.CityItem>, Unit> onResult2 = (mask & 2) != 0 ? (Function1<? super List<CityListResponse.CityItem>, Unit>) null : onResult;
            thiz.getConfigCity(forceRefresh2, onResult2);
        }

        public static void getConfigWeb(ApiService thiz,
                                        boolean forceRefresh,
                                        Function1<? super ConfigWebResponse, Unit> onResult, int mask, Object thiz2) {
            if (thiz2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments " +
                        "not supported in this target, function: getConfigWeb");
            }
            boolean forceRefresh2 = (mask & 1) != 0 ? false : forceRefresh;
            Function1<? super ConfigWebResponse, Unit> onResult2 = (mask & 2) != 0 ? (Function1<? super ConfigWebResponse, Unit>) null : onResult;
            thiz.getConfigWeb(forceRefresh2, onResult2);
        }

        public static void getHotWord(ApiService thiz,
                                      boolean forceRefresh,
                                      Function1<? super List<String>, Unit> onResult, int mask, Object thiz2) {
            if (thiz2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments " +
                        "not supported in this target, function: getHotWord");
            }
            // Each bit is tested on its own, so any mask above 3 has the same effect as its lowest
            // two bits.
            boolean forceRefresh2 = (mask & 1) != 0 ? false : forceRefresh;
            Function1<? super List<String>, Unit> onResult2 = (mask & 2) != 0 ? (Function1<? super List<String>, Unit>) null : onResult;
            thiz.getHotWord(forceRefresh2, onResult2);
        }

        public static void getYueSaoOnWork(ApiService thiz, boolean forceRefresh,
                                           Function1<? super YuesaoOnworkConfigResponse, Unit> onResult,
                                           int mask, Object thiz2) {
            if (thiz2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments " +
                        "not supported in this target, function: getYueSaoOnWork");
            }
            // Follows the other two-argument helpers; only the callback type differs.
            boolean forceRefresh2 = (mask & 1) != 0 ? false : forceRefresh;
            Function1<? super YuesaoOnworkConfigResponse, Unit> onResult2 = (mask & 2) != 0 ? (Function1<? super YuesaoOnworkConfigResponse, Unit>) null : onResult;
            thiz.getYueSaoOnWork(forceRefresh2, onResult2);
        }
    }
}
