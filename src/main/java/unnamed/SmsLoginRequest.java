package unnamed;

/**
 * SmsLoginUser action, and mobile must be non-null.
 */
@ApiAction(name = "SmsLoginUser")
public final class SmsLoginRequest extends LocatedRequest {
    private final String mobile;

    public SmsLoginRequest(String mobile) {
        super();
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        this.mobile = mobile;
    }
}
