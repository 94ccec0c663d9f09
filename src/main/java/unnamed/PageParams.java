/*
 * Page number that can change, paired with a fixed page size; PagedRequest and PagedLiteRequest
 * read both when they are built.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageParams {
    private int page;
    private final int size;

    public final int getPage() {
        return this.page;
    }

    /**
     * Requests copy the page number when they are constructed, so setPage affects only requests
     * built afterwards; for example PageParams(2, 0, 2, null) gives page 2 with size 15.
     */
    public final void setPage(int page) {
        this.page = page;
    }

    public final int getSize() {
        return this.size;
    }

    public PageParams(int page, int size) {
        this.page = page;
        this.size = size;
    }

    // Default-argument constructor: bit 1 of the mask defaults the page size to 15.
    public PageParams(int page, int size, int mask, DefaultConstructorMarker marker) {
        this(page, (mask & 2) != 0 ? 15 : size);
    }
}
