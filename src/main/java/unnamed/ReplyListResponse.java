/*
 * Paged response holding a list of ReferItem records. Each record links an id, refer_id, type and
 * owner to a profile and a creation date.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public final class ReplyListResponse extends PagedResponse {
    /**
     * Starts as the empty list, so an unfilled response yields no items rather than null.
     */
    private final List<ReferItem> data = CollectionsKt.emptyList();

    public final List<ReferItem> getData() {
        return this.data;
    }
    /**
     * Only info has a getter. It has no initializer and may return null.
     */
    public static final class ReferItem implements Serializable {
        private long id;
        private long refer_id;
        private int type;
        private long owner_id;
        private YuesaoListResponse.YuesaoProfile info;
        private Date create_at;

        public final YuesaoListResponse.YuesaoProfile getInfo() {
            return this.info;
        }
    }
}
