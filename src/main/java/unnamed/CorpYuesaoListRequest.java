/*
 * Paged CorpYuesaoList request carrying corp_id, user_id and a day_buy int; ShopApi.corpYuesaoList
 * returns YuesaoListResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "CorpYuesaoList")
public final class CorpYuesaoListRequest extends PagedLiteRequest {
    private final long corp_id;
    private final long user_id;
    private final int day_buy;

    public CorpYuesaoListRequest(PageParams pageInfo, long corp_id, long user_id, int day_buy) {
        super(pageInfo);
        // Runs after super(pageInfo).
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        this.corp_id = corp_id;
        this.user_id = user_id;
        this.day_buy = day_buy;
    }
}
