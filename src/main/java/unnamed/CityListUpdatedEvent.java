/*
 * Payload-free event that CityListConsumer posts once the saved cities are reloaded.
 */
package unnamed;

public final class CityListUpdatedEvent extends BaseEvent {
  public CityListUpdatedEvent() {
    super();
  }
}
