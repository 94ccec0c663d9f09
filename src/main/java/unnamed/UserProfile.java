/*
 * Response carrying a nickname and head image, both private and unset by default.
 */
package unnamed;

public final class UserProfile extends BaseResponse {
    private String nick_name;
    private String user_headimg;
}
