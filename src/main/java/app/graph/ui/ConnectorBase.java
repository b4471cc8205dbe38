package app.graph.ui;

import graph.base.EdgeCursor;

/**
 * The mode that drags a segment of a selected edge. A left press on a segment of a selected edge
 * makes it the only selected segment, and the drag moves the selected segments with the mouse.
 * handleDrag and handleRelease get the world points of the press and of the mouse.
 */
public class ConnectorBase extends ViewMode {
  private double pressX;
  private double pressY;
  private double mouseX;
  private double mouseY;

  public ConnectorBase() {
  }

  public ConnectorBase(ViewHost parent) {
    super(parent);
  }

  public void mousePressedLeft(double x, double y) {
    // The press also sets the last mouse point that drag steps are measured from.
    pressX = mouseX = x;
    pressY = mouseY = y;
    Graph graph = getGraph();
    // Every selected segment is unselected first, so a press away from any segment leaves none
    // selected.
    for (SegmentCursor sc = graph.selectedSegments(); sc.ok(); sc.next()) {
      sc.current().setSelected(false);
    }
    for (EdgeCursor ec = graph.selectedEdges(); ec.ok(); ec.next()) {
      EdgeRealizer realizer = graph.getEdgeRealizer(ec.edge());
      for (int i = 0; i < realizer.segmentCount(); i++) {
        // The pick distance is 5 on screen. At zoom 2 the threshold is 2.5 world units.
        if (realizer.segmentAt(i).distance(x, y) < 5 / view.getZoom()) {
          realizer.segmentAt(i).setSelected(true);
          // Stopping at the first hit leaves at most one segment selected.
          return;
        }
      }
    }
  }

  public void mouseDraggedLeft(double x, double y) {
    handleDrag(pressX, pressY, x, y);
  }

  public void mouseReleasedLeft(double x, double y) {
    handleRelease(pressX, pressY, x, y);
  }

  /**
   * Moves the selected segments as far as the mouse moved since the last event.
   */
  protected void handleDrag(double pressX, double pressY, double x, double y) {
    moveSegments(x, y);
  }

  protected void handleRelease(double pressX, double pressY, double x, double y) {
    moveSegments(x, y);
  }

  private void moveSegments(double x, double y) {
    for (SegmentCursor sc = getGraph().selectedSegments(); sc.ok(); sc.next()) {
      // Each step moves by the change since the last event, not since the press, so steps never
      // add up twice.
      sc.current().move(x - mouseX, y - mouseY);
    }
    mouseX = x;
    mouseY = y;
    view.updateView();
  }
}
