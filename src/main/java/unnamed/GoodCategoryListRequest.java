package unnamed;

/**
 * Tagged GoodCategoryList; it adds no fields of its own to BaseRequest.
 */
@ApiMethod(name = "GoodCategoryList")
public final class GoodCategoryListRequest extends BaseRequest {
}
