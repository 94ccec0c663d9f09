/*
 * ConfigWeb request with no fields of its own, built as a LocatedRequest.
 */
package unnamed;

@ApiEndpoint(value = "ConfigWeb")
public final class ConfigWebRequest extends LocatedRequest {}
