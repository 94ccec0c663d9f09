/*
 * Unwraps a ResponseWrapper when invoked. Code 0 returns the data, 10001 throws
 * ApiServerException, and any other code throws ApiException; both exceptions carry the code and
 * message.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ResponseCallable extends Lambda implements Function0 {
    final ResponseWrapper $responseWrapper;

    ResponseCallable(ResponseWrapper responseWrapper) {
        super(0);
        this.$responseWrapper = responseWrapper;
    }

    @Override
    public final Object invoke() {
        switch (this.$responseWrapper.getCode()) {
            case 0:
                return this.$responseWrapper.getData();
            case 10001:
                throw RxUtils.sneakyThrow(new ApiServerException(this.$responseWrapper.getCode(), this.$responseWrapper.getMsg()));
            default:
                throw RxUtils.sneakyThrow(new ApiException(this.$responseWrapper.getCode(), this.$responseWrapper.getMsg()));
        }
    }
}
