package v.value;

import v.util.Scaler;

/**
 * A settable double; as a scaler it takes the scale as its value.
 */
public interface DoubleValue extends Scaler {
  double getValue();

  void setValue(double value);

  /**
   * The scale replaces the value outright: a scale of 2 sets the value to 2.
   */
  default void setScale(double scale) {
    setValue(scale);
  }
}
