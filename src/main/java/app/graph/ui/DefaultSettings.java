package app.graph.ui;

import v.util.Scaler;

/**
 * The shared default settings; no scale changes them.
 */
final class DefaultSettings implements Scaler {
  static final DefaultSettings DEFAULT = new DefaultSettings();

  /**
   * The scale is ignored, so the one shared instance stays unchanged.
   */
  public void setScale(double scale) {
  }
}
