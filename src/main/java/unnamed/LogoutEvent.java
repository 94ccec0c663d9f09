/*
 * Payload-free BaseEvent; handlers subscribe to it by class alone.
 */
package unnamed;

public final class LogoutEvent extends BaseEvent {
  public LogoutEvent() {
    super();
  }
}
