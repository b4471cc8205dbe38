package v.B.t;

/**
 * The realizer of a group node that can be shown closed, as a folder, or open.
 */
public interface FoldableRealizer {
  boolean isClosed();

  /**
   * true shows the group node as a folder, false shows it open.
   */
  void setClosed(boolean closed);
}
