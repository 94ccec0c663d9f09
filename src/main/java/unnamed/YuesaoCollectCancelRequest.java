/*
 * Request to the YuesaoCollectCancel endpoint carrying a yuesao id, user id and role, each stored
 * without validation.
 */
package unnamed;

@ApiEndpoint(value = "YuesaoCollectCancel")
public final class YuesaoCollectCancelRequest extends LocatedRequest {
    private final long yuesao_id;
    private final long user_id;
    private final int role;

    public YuesaoCollectCancelRequest(long yuesao_id, long user_id, int role) {
        this.yuesao_id = yuesao_id;
        this.user_id = user_id;
        this.role = role;
    }

}
