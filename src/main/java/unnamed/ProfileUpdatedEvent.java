/*
 * Payload-free BaseEvent; handlers match it purely by class.
 */
package unnamed;

public final class ProfileUpdatedEvent extends BaseEvent {
  public ProfileUpdatedEvent() {
    super();
  }
}
