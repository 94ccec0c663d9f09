/*
 * Payload-free BaseEvent; subscribers react to its type alone.
 */
package unnamed;

public final class OrderChangedEvent extends BaseEvent {
  public OrderChangedEvent() {
    super();
  }
}
