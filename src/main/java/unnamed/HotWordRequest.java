/*
 * Request with no parameters, tagged with the HotWord endpoint name, and adding no fields to
 * BaseRequest.
 */
package unnamed;

@ApiEndpoint(value = "HotWord")
public final class HotWordRequest extends BaseRequest {
}
