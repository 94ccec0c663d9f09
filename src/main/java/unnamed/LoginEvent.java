/*
 * Payload-free BaseEvent; subscribers match it by its class alone.
 */
package unnamed;

public final class LoginEvent extends BaseEvent {
  public LoginEvent() {
    super();
  }
}
