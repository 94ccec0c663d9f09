/*
 * Paged name search tagged with the same YuesaoIndex endpoint as YuesaoIndexRequest. Both pageInfo
 * and name must be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "YuesaoIndex")
public final class YuesaoNameSearchRequest extends PagedLiteRequest {
    private final String name;

    public YuesaoNameSearchRequest(PageParams pageInfo, String name) {
        super(pageInfo);
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

}
