/*
 * AddressDelete request with the same two fields as AddressDefaultRequest; address_id is a boxed
 * Long and may be null.
 */
package unnamed;

@ApiEndpoint(value = "AddressDelete")
public final class AddressDeleteRequest extends BaseRequest {
    private final long user_id;
    private final Long address_id;

    public AddressDeleteRequest(long user_id, Long address_id) {
        this.user_id = user_id;
        this.address_id = address_id;
    }
}
