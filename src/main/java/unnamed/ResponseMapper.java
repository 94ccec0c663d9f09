/*
 * Turns each ResponseWrapper into an Observable for the flatMap in applySchedulers. It does this
 * by handing RetrofitFactory.toObservable a ResponseCallable, which does the unwrapping.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

final class ResponseMapper<T, R> implements Function {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    ResponseMapper() {
    }

    public final Observable<T> mapResponse(ResponseWrapper<T> response) {
        return RetrofitFactory.INSTANCE.toObservable((Function0) new ResponseCallable(response));
    }

    @Override
    public Object apply(Object value) {
        return mapResponse((ResponseWrapper) value);
    }
}
