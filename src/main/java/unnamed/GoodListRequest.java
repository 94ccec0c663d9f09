/*
 * Paged search for goods by keyword and category id; both are nullable and stored unchecked, so
 * either filter can be left null, while the page parameters are required.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "GoodList")
public final class GoodListRequest extends PagedRequest {
    private final String keyword;
    private final Long category_id;

    public GoodListRequest(PageParams page, String keyword, Long category_id) {
        super(page);
        Intrinsics.checkNotNullParameter(page, "page");
        this.keyword = keyword;
        this.category_id = category_id;
    }
}
