/*
 * Request to the SmsLoginUser endpoint carrying a mobile number, which must be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "SmsLoginUser")
public final class SmsLoginRequest extends LocatedRequest {
    private final String mobile;

    public SmsLoginRequest(String mobile) {
        super();
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        this.mobile = mobile;
    }
}
