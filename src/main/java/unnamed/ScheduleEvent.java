/*
 * Event carrying a date, a quantity and optional min, max and limit bounds. The boxed bounds and
 * the date may be null, while quantity is a plain int.
 */
package unnamed;

import java.util.Date;

public final class ScheduleEvent extends BaseEvent {
  private final Date date;
  private final Integer max;
  private final Integer min;
  private final Integer limit;
  private final int quantity;

  public final Date getDate() {
    return this.date;
  }

  public final int getQuantity() {
    return this.quantity;
  }

  public final Integer getMin() {
    return this.min;
  }

  public final Integer getMax() {
    return this.max;
  }

  public final Integer getLimit() {
    return this.limit;
  }

  public ScheduleEvent(Date date, int quantity, Integer min, Integer max, Integer limit) {
    super();
    this.date = date;
    this.quantity = quantity;
    this.min = min;
    this.max = max;
    this.limit = limit;
  }
}
