package app.graph.ui;

import java.awt.Graphics2D;

import app.graph.geom.Rect;

/**
 * Paints a label: its frame and its text and icon inside a box, and gives the rectangles of text
 * and icon relative to the label's lower-left corner.
 */
public interface Painter {
  void paintFrame(LabelModel label, Graphics2D g, double x, double y, double width, double height);

  /**
   * LabelModel.paintContent calls this after paintFrame, so text and icon are drawn over the
   * frame.
   */
  void paintText(LabelModel label, Graphics2D g, double x, double y, double width, double height);

  Rect getTextRect(LabelModel label);

  Rect getIconRect(LabelModel label);
}
