/*
 * Paged CollectList request for a user id and type; ShopApi.collectList answers it with
 * GoodListResponse.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "CollectList")
public final class CollectListRequest extends PagedRequest {
    private final long user_id;
    private final int type;

    public CollectListRequest(long user_id, PageParams page, int type) {
        super(page);
        Intrinsics.checkParameterIsNotNull(page, "page");
        this.user_id = user_id;
        this.type = type;
    }

    /**
     * Bit value 4 in defaultsMask replaces type with 1, so mask 4 gives 1 and mask 0 keeps the
     * argument. The other bits and marker are ignored, and page is still checked by the main
     * constructor.
     */
    public CollectListRequest(long user_id, PageParams page, int type, int defaultsMask, DefaultConstructorMarker marker) {
        this(user_id, page, (defaultsMask & 4) != 0 ? 1 : type);
    }
}
