package app.graph.ui;

/**
 * Holds no state; it can be built only from this package through the marker constructor.
 */
public final class UtilityHolder {

  // ------------------------- Constructor

  private UtilityHolder() {
  }

  // package-level entry to the private constructor
  UtilityHolder(AccessMarker marker) {
    // The marker argument is unused and serves only to pick this constructor.
    this();
  }
}
