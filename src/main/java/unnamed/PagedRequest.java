/*
 * Base request that checks PageParams for null and then copies its size and page into its own
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class PagedRequest extends BaseRequest {
    private final int size;
    private final int page;

    public PagedRequest(PageParams page) {
        super();
        // Subclasses reach this through super(page) before their own null checks, so a null page
        // fails here first.
        Intrinsics.checkNotNullParameter(page, "page");
        this.size = page.getSize();
        this.page = page.getPage();
    }
}
