/*
 * Request with no fields of its own, tagged with the ConfigCity endpoint and built from
 * LocatedRequest alone.
 */
package unnamed;

@ApiEndpoint(value = "ConfigCity")
public final class ConfigCityRequest extends LocatedRequest {
}
