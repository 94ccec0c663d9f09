/*
 * Request pairing a mobile string with a code under the SmsCheckUser endpoint name; both must be
 * non-null, and it builds on LocatedRequest rather than BaseRequest.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "SmsCheckUser")
public final class SmsCheckUserRequest extends LocatedRequest {
    private final String mobile;
    private final String code;

    public SmsCheckUserRequest(String mobile, String code) {
        super();
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(code, "code");
        this.mobile = mobile;
        this.code = code;
    }
}
