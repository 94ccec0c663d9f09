/*
 * Paged response holding a list of TopicItem records. Unlike TopicDetail, the items' getters
 * return null for unset fields rather than throwing.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public final class TopicListResponse extends PagedResponse {

    /**
     * Starts as the empty list, so an unfilled page reads as no topics.
     */
    private final List<TopicItem> data = CollectionsKt.emptyList();

    public final List<TopicItem> getData() {
        return this.data;
    }
    /**
     * Has the same fields as TopicDetail, but all are private and have no initializer. Only some
     * have getters.
     */
    public static final class TopicItem implements Serializable {
        private long topic_id;
        private long user_id;
        private int view_count;
        private String topic_name;
        private String nickname;
        private String headphoto;
        private String note;
        private String des;
        private Date create_time;
        private int top_id;
        /**
         * Unlike TopicDetail.picurls, this has no empty default, so getPicurls may return null.
         */
        private List<String> picurls;

        public final long getTopicId() {
            return this.topic_id;
        }

        public final int getViewCount() {
            return this.view_count;
        }

        public final String getTopicName() {
            return this.topic_name;
        }

        public final String getDes() {
            return this.des;
        }

        public final Date getCreateTime() {
            return this.create_time;
        }

        public final List<String> getPicurls() {
            return this.picurls;
        }

    }
}
