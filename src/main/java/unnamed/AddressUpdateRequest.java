/*
 * AddressUpdate request carrying a full address: user id, consigner, mobile, region ids, address
 * text, zip code, an optional address id and phone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "AddressUpdate")
public final class AddressUpdateRequest extends BaseRequest {
    private final long user_id;
    private final String consigner;
    private final String mobile;
    private final long province;
    private final long city;
    private final long district;
    private final String address;
    private final long zip_code;
    private final Long address_id;
    private final String phone;

    /**
     * The implicit BaseRequest constructor runs first and reads version, platform, shop id and
     * shop token. Only after that are consigner, mobile and address checked, and any one of them
     * being null throws.
     */
    public AddressUpdateRequest(long user_id, String consigner, String mobile, long province,
                                long city, long district, String address, long zip_code,
                                Long address_id, String phone) {
        Intrinsics.checkParameterIsNotNull(consigner, "consigner");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(address, "address");
        this.user_id = user_id;
        this.consigner = consigner;
        this.mobile = mobile;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.zip_code = zip_code;
        // address_id and phone are not checked and may be null.
        this.address_id = address_id;
        this.phone = phone;
    }
}
