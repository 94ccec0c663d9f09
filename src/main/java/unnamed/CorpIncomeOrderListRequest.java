/*
 * Paged CorpIncomeOrderList request for one user id, answered by CorpIncomeOrderListResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "CorpIncomeOrderList")
public final class CorpIncomeOrderListRequest extends PagedLiteRequest {
    private final long user_id;

    public CorpIncomeOrderListRequest(PageParams pageInfo, long user_id) {
        super(pageInfo);
        // Checked only after super(pageInfo) has run.
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        this.user_id = user_id;
    }
}
