/*
 * ConfigYuesaoOnwork request without fields of its own; LocatedRequest supplies the city code and
 * user token.
 */
package unnamed;

@ApiEndpoint(value = "ConfigYuesaoOnwork")
public final class ConfigYuesaoOnworkRequest extends LocatedRequest {}
