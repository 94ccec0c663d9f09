package unnamed;

/**
 * Tagged HotWord; it adds no fields to BaseRequest.
 */
@ApiMethod(name = "HotWord")
public final class HotWordRequest extends BaseRequest {
}
