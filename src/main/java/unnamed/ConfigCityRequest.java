package unnamed;

/**
 * ConfigCity action, carrying only what LocatedRequest holds.
 */
@ApiAction(name = "ConfigCity")
public final class ConfigCityRequest extends LocatedRequest {
}
