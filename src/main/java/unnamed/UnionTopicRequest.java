/*
 * Request to the UnionTopicInfo endpoint, identifying one topic by its long id.
 */
package unnamed;

@ApiEndpoint(value = "UnionTopicInfo")
public final class UnionTopicRequest extends LocatedRequest {
    private final long topic_id;


    public UnionTopicRequest(long topic_id) {
        this.topic_id = topic_id;
    }

}
