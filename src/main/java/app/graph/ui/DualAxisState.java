/*
 * Pairs two axis states with an active flag that starts true and can only be cleared. The axis
 * states are seeded from a handle position's horizontal and vertical parts and from starting
 * values.
 */
package app.graph.ui;

import v.geom.Position;

final class DualAxisState {
  final AxisState x;
  
  final AxisState y;
  
  private boolean active;
  
  boolean isActive() { return this.active; }
  
  void deactivate() { this.active = false; }
  
  DualAxisState(Position handle, double initialX, double initialY) {
    this.x = new AxisState(this, handle.horizontal(), initialX);
    this.y = new AxisState(this, handle.vertical(), initialY);
    this.active = true;
  }
  
  // Orientation 0 updates the vertical axis, orientation 1 the horizontal one.
  void update(double x, double y, byte orientation) {
    // Any other orientation value leaves both axes unchanged.
    switch (orientation) {
      case 0:
        this.y.setValue(y);
        if (!NodeRealizer.traceMode)
          return; 
      case 1:
        this.x.setValue(x);
        return;
    } 
  }
}
