/*
 * GoodCartDelete request: a user id plus all cart ids in one String, which must not be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "GoodCartDelete")
public final class GoodCartDeleteRequest extends BaseRequest {
    private final long user_id;
    private final String ids;

    public GoodCartDeleteRequest(long user_id, String ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        this.user_id = user_id;
        this.ids = ids;
    }
}
