package v.util;

/**
 * Receives a scale.
 */
public interface ScaleTarget {
  /**
   * Composite targets pass the scale on to each Scaler part.
   */
  void setScale(double scale);
}
