package unnamed;

/**
 * Base for paged responses, holding six int paging counters that read 0 until assigned and are
 * exposed through final getters.
 */
public class PagedResponse extends BaseResponse {
    private int total_count;
    private int page_index;
    private int page_count;
    private int page;
    private int size;
    private int total;

    public final int getTotalCount() {
        return this.total_count;
    }

    public final int getPageIndex() {
        return this.page_index;
    }

    public final int getPageCount() {
        return this.page_count;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getTotal() {
        return this.total;
    }
}
