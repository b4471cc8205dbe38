package app.graph.ui;

/**
 * One axis of a DualAxisState: the handle's coordinate on that axis and the current value, which
 * changes only while the owner is active.
 */
final class AxisState {
  private final DualAxisState owner;
  final double origin;
  double value;

  AxisState(DualAxisState owner, double origin, double initial) {
    this.owner = owner;
    this.origin = origin;
    this.value = initial;
  }

  void setValue(double value) {
    if (owner.isActive()) {
      this.value = value;
    }
  }
}
