/*
 * Payload-free BaseEvent; subscribers match it purely by type.
 */
package unnamed;

public final class SyncCompleteEvent extends BaseEvent {
  public SyncCompleteEvent() {
    super();
  }
}
