/*
 * Base for paged requests that extend LocatedRequest instead of BaseRequest; it copies size and
 * page out of PageParams at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class PagedLiteRequest extends LocatedRequest {
    private final int size;
    private final int page;

    public PagedLiteRequest(PageParams page) {
        super();
        Intrinsics.checkNotNullParameter(page, "page");
        this.size = page.getSize();
        this.page = page.getPage();
    }
}
