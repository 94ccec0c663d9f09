/*
 * Paged request for the comments on one good, carrying user and good ids next to the page and size
 * that PagedRequest copies.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "GoodCommentList")
public final class GoodCommentListRequest extends PagedRequest {
    private final long user_id;
    private final long good_id;

    public GoodCommentListRequest(PageParams page, long user_id, long good_id) {
        super(page);
        Intrinsics.checkNotNullParameter(page, "page");
        this.user_id = user_id;
        this.good_id = good_id;
    }
}
