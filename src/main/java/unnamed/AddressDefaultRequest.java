/*
 * AddressDefault request holding a user id and a nullable boxed address id, both fixed at
 * construction.
 */
package unnamed;

@ApiEndpoint(value = "AddressDefault")
public final class AddressDefaultRequest extends BaseRequest {
    private final long user_id;
    private final Long address_id;

    public AddressDefaultRequest(long user_id, Long address_id) {
        this.user_id = user_id;
        this.address_id = address_id;
    }
}
