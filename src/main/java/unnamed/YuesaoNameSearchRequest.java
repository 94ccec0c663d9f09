package unnamed;

/**
 * Shares the YuesaoIndex action with YuesaoIndexRequest, and name must be non-null.
 */
@ApiAction(name = "YuesaoIndex")
public final class YuesaoNameSearchRequest extends PagedLiteRequest {
    private final String name;

    public YuesaoNameSearchRequest(PageParams pageInfo, String name) {
        super(pageInfo);
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

}
