/*
 * Passes one scale value to two Scaler delegates and two Adjusters, always in the order first,
 * second, horizontal, vertical. The one-argument constructor builds a default set, and the
 * four-argument constructor accepts any four parts. Package code reads each part back through the
 * static accessors. All four fields are final, so the set is fixed once the object is built.
 */
package app.graph.ui;

import v.util.ScaleTarget;
import v.util.Scaler;

/**
 * Passes a scale on to two scalers and two adjusters.
 */
final class CompositeScaler implements ScaleTarget {
  public CompositeScaler(boolean scaleAll) {
    // Only the first delegate depends on scaleAll; the other three come from static fields, so
    // each scaler built this way shares them.
    this(
        new ConstantFlag(scaleAll),
        DefaultSettings.DEFAULT,
        FixedValue.HORIZONTAL,
        FixedValue.VERTICAL
    );
  }

  public CompositeScaler(
      Scaler firstDelegate, Scaler secondDelegate, Adjuster horizontalAdjuster,
      Adjuster verticalAdjuster
  ) {
    this.firstDelegate = firstDelegate;
    this.secondDelegate = secondDelegate;
    this.horizontalAdjuster = horizontalAdjuster;
    this.verticalAdjuster = verticalAdjuster;
  }

  public void setScale(double scale) {
    firstDelegate.setScale(scale);
    secondDelegate.setScale(scale);
    horizontalAdjuster.setScale(scale);
    verticalAdjuster.setScale(scale);
  }

  static Scaler getFirstDelegate(CompositeScaler scaler) {
    return scaler.firstDelegate;
  }

  static Scaler getSecondDelegate(CompositeScaler scaler) {
    return scaler.secondDelegate;
  }

  static Adjuster getHorizontalAdjuster(CompositeScaler scaler) {
    return scaler.horizontalAdjuster;
  }

  static Adjuster getVerticalAdjuster(CompositeScaler scaler) {
    return scaler.verticalAdjuster;
  }

  private final Scaler firstDelegate;
  private final Scaler secondDelegate;
  private final Adjuster horizontalAdjuster;
  private final Adjuster verticalAdjuster;
}
