package unnamed;

/**
 * Base class of every RxBus event.
 */
public class BaseEvent {
}
