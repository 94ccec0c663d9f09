package unnamed;

/**
 * Carries no data; subscribers react to its type alone.
 */
public final class AddressChangedEvent extends BaseEvent {
  public AddressChangedEvent() {
    super();
  }
}
