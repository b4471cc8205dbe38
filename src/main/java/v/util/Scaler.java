package v.util;

/**
 * A part that a composite scale target passes its scale on to.
 */
public interface Scaler extends ScaleTarget {
}
