/*
 * A BaseEvent with no payload; subscribers react to its type alone.
 */
package unnamed;

public final class CartUpdateEvent extends BaseEvent {
  public CartUpdateEvent() {
    super();
  }
}
