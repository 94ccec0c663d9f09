/*
 * AddressListProvince request with no fields of its own; only inherited BaseRequest state is set.
 */
package unnamed;

@ApiEndpoint(value = "AddressListProvince")
public final class AddressListProvinceRequest extends BaseRequest {}
