/*
 * Request with no parameters, tagged with the GoodCategoryList endpoint name, and adding no fields
 * to BaseRequest.
 */
package unnamed;

@ApiEndpoint(value = "GoodCategoryList")
public final class GoodCategoryListRequest extends BaseRequest {
}
