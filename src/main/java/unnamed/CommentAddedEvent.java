/*
 * A subclass of BaseEvent with no state of its own.
 */
package unnamed;

/**
 * Carries no data; subscribers react to its type alone.
 */
public final class CommentAddedEvent extends BaseEvent {
  public CommentAddedEvent() {
    super();
  }
}
