/*
 * Paged request to the UnionTopic endpoint, with an int recommend value and a required pageInfo.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "UnionTopic")
public final class UnionTopicListRequest extends PagedLiteRequest {
    private final int recommend;

    public UnionTopicListRequest(PageParams pageInfo, int recommend) {
        super(pageInfo);
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        this.recommend = recommend;
    }

}
