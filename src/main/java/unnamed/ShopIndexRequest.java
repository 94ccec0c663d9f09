/*
 * Request with no fields of its own, tagged with the ShopIndex endpoint and built from
 * BaseRequest.
 */
package unnamed;

@ApiEndpoint(value = "ShopIndex")
public final class ShopIndexRequest extends BaseRequest {
}
