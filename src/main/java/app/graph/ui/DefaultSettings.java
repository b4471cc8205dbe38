package app.graph.ui;

import v.util.Scaler;

/**
 * The shared default settings; they keep the last scale they were given.
 */
final class DefaultSettings implements Scaler {
  static final DefaultSettings DEFAULT = new DefaultSettings();
  private double scale = 1.0;

  public void setScale(double scale) {
    this.scale = scale;
  }

  double getScale() {
    return scale;
  }
}
