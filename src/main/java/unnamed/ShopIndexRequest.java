package unnamed;

/**
 * ShopIndex action, with no fields beyond those of BaseRequest.
 */
@ApiAction(name = "ShopIndex")
public final class ShopIndexRequest extends BaseRequest {
}
