/*
 * Three speed steps with multipliers relative to NORMAL: 0.5, 1.0 and 1.5.
 */
package unnamed;

public enum SpeedLevel {
  LOW(0.5f),
  NORMAL(1.0f),
  HIGH(1.5f);

  public float getMultiplier() {
    return this.multiplier;
  }

  private float multiplier;

  private SpeedLevel(float multiplier) {
    this.multiplier = multiplier;
  }
}
