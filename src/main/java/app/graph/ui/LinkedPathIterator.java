/*
 * Presents a singly linked chain of PathElement objects as a PathIterator, with each element
 * writing its own segment data through the shared transform; a null first element gives an empty
 * path.
 */
package app.graph.ui;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

final class LinkedPathIterator implements PathIterator {
  private final AffineTransform transform;
  
  private PathElement current;
  
  private final int windingRule;
  
  LinkedPathIterator(PathElement elem, AffineTransform transform, int windingRule) {
    this.current = elem;
    this.transform = transform;
    this.windingRule = windingRule;
  }
  
  public int currentSegment(float[] data) { return this.current.currentSegment(data, this.transform); }
  
  public int currentSegment(double[] data) { return this.current.currentSegment(data, this.transform); }
  
  public int getWindingRule() { return this.windingRule; }
  
  public boolean isDone() { return (this.current == null); }
  
  /**
   * Only valid while isDone is false, since the current element is null past the end.
   */
  public void next() { this.current = this.current.next; }
}
