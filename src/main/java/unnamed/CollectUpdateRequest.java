/*
 * CollectUpdate request for a user id, fav_id and type.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

@ApiEndpoint(value = "CollectUpdate")
public final class CollectUpdateRequest extends BaseRequest {
    private final long user_id;
    private final long fav_id;
    private final int type;

    public CollectUpdateRequest(long user_id, long fav_id, int type) {
        this.user_id = user_id;
        this.fav_id = fav_id;
        this.type = type;
    }

    /**
     * When bit value 4 of defaultsMask is set, type becomes 1. Mask 4 gives 1 whatever was passed,
     * while mask 0 or 3 keeps the argument. marker is never read.
     */
    public CollectUpdateRequest(long user_id, long fav_id, int type, int defaultsMask, DefaultConstructorMarker marker) {
        this(user_id, fav_id, (defaultsMask & 4) != 0 ? 1 : type);
    }
}
