/*
 * Request to the UserShopniu endpoint, carrying one user id.
 */
package unnamed;

@ApiEndpoint(value = "UserShopniu")
public final class UserShopniuRequest extends LocatedRequest {
    private final long user_id;


    public UserShopniuRequest(long user_id) {
        this.user_id = user_id;
    }

}
