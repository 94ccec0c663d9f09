/*
 * AdvertBook request built on LocatedRequest, so it also gets the city code, latest version and
 * user token. It adds name, phone, settle date, origin id, remark, optional user id and role.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

@ApiEndpoint(value = "AdvertBook")
public final class AdvertBookRequest extends LocatedRequest {
    private final String username;
    private final String phone;
    private final Date settle_date;
    private final int origin_id;
    private final String remark;
    private final Long user_id;
    private final int role;

    public AdvertBookRequest(String username, String phone, Date settle_date, int origin_id,
                             String remark, Long user_id, int role) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(settle_date, "settle_date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        this.username = username;
        this.phone = phone;
        // The Date reference is stored as passed, so changing that Date later changes this
        // request.
        this.settle_date = settle_date;
        this.origin_id = origin_id;
        this.remark = remark;
        this.user_id = user_id;
        this.role = role;
    }
}
