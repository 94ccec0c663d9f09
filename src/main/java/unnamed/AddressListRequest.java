/*
 * Paged AddressList request for one user id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "AddressList")
public final class AddressListRequest extends PagedRequest {
    private final long user_id;

    public AddressListRequest(PageParams page, long user_id) {
        super(page);
        // Java needs super(page) first, so a null page reaches PagedRequest before this check
        // throws.
        Intrinsics.checkParameterIsNotNull(page, "page");
        this.user_id = user_id;
    }
}
