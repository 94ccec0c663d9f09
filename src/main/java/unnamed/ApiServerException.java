/*
 * Subtype of ApiException that passes code and message straight through, so callers can catch it
 * apart from other ApiException cases.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ApiServerException extends ApiException {
    public ApiServerException(int code, String msg) {
        super(code, msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
