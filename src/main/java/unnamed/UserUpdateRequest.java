/*
 * Request to the UserUpdate endpoint carrying a user id, nickname and head image. Neither string
 * is null-checked.
 */
package unnamed;

@ApiEndpoint(value = "UserUpdate")
public final class UserUpdateRequest extends BaseRequest {
    private final long user_id;
    private final String nick_name;
    private final String user_headimg;

    public UserUpdateRequest(long user_id, String nick_name, String user_headimg) {
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.user_headimg = user_headimg;
    }
}
