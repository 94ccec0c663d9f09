/*
 * Response describing one topic. Its string and date fields are public and null until assigned,
 * and their getters throw UninitializedPropertyAccessException naming the field instead of
 * returning null. The ids and counts are primitives that default to 0, and picurls starts empty.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import java.util.List;

public final class TopicDetail extends BaseResponse {
    private long topic_id;
    private long user_id;
    private int view_count;
    /**
     * These public fields must be set before their getters are used, or the getters throw.
     */
    public String topic_name;
    public String nickname;
    public String headphoto;
    public String note;
    public String des;
    public Date create_time;
    private int top_id;
    /**
     * Starts as the empty list, so getPicurls never returns null.
     */
    private final List<String> picurls = CollectionsKt.emptyList();

    public final long getTopicId() {
        return this.topic_id;
    }

    public final long getUserId() {
        return this.user_id;
    }

    public final int getViewCount() {
        return this.view_count;
    }

    public final String getTopicName() {
        String topicName = this.topic_name;
        // Example: an unset topic_name makes getTopicName throw with the name topic_name instead
        // of returning null.
        if (topicName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topic_name");
        }

        return topicName;
    }

    public final String getNickname() {
        String nickname = this.nickname;
        if (nickname == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nickname");
        }

        return nickname;
    }

    public final String getHeadphoto() {
        String headphoto = this.headphoto;
        if (headphoto == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headphoto");
        }

        return headphoto;
    }

    public final String getDes() {
        String des = this.des;
        if (des == null) {
            Intrinsics.throwUninitializedPropertyAccessException("des");
        }

        return des;
    }

    public final Date getCreateTime() {
        Date createTime = this.create_time;
        if (createTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("create_time");
        }

        return createTime;
    }

    public final List<String> getPicurls() {
        return this.picurls;
    }
}
