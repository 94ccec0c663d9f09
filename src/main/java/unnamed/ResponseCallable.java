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
        // Code 0 returns the payload and 10001 raises ApiServerException. Every other code raises
        // ApiException carrying the server message.
        switch (this.$responseWrapper.getCode()) {
            case 0:
                return this.$responseWrapper.getData();
            case 10001:
                throw sneakyThrow(new ApiServerException(this.$responseWrapper.getCode(), this.$responseWrapper.getMsg()));
            default:
                throw sneakyThrow(new ApiException(this.$responseWrapper.getCode(), this.$responseWrapper.getMsg()));
        }
    }

    // rethrows the checked exception without declaring it, as invoke() cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
