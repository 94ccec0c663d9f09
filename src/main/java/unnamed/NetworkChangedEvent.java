/*
 * Payload-free BaseEvent; only its type carries meaning for subscribers.
 */
package unnamed;

public final class NetworkChangedEvent extends BaseEvent {
  public NetworkChangedEvent() {
    super();
  }
}
