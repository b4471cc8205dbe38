package app.graph.ui;

/**
 * One axis of a DualAxisState: its current value, which changes only while the owner is active.
 */
final class AxisState {
  private final DualAxisState owner;
  double value;

  /**
   * origin is not kept. The value starts at initial, even while the owner is inactive.
   */
  AxisState(DualAxisState owner, double origin, double initial) {
    this.owner = owner;
    this.value = initial;
  }

  void setValue(double value) {
    // A value set while the owner is inactive is dropped.
    if (owner.isActive()) {
      this.value = value;
    }
  }
}
