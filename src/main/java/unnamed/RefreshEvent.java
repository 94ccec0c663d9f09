/*
 * Payload-free BaseEvent; only its class matters to subscribers.
 */
package unnamed;

public final class RefreshEvent extends BaseEvent {
  public RefreshEvent() {
    super();
  }
}
