package v.B.t;

/**
 * Whether a group node's realizer fits its box around the group's members when its bounds are
 * computed.
 */
public interface BoundsPolicy {
  boolean isEnabled();

  /**
   * When disabled, the group's bounds are computed without fitting around its members.
   */
  void setEnabled(boolean enabled);
}
