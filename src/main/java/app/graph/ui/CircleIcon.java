/*
 * Paints a fixed 16-by-16 icon: a white 14-pixel square inset by one pixel, topped by an
 * antialiased black 12-pixel disc inset by two.
 */
package app.graph.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

class CircleIcon implements Icon {
  private final ToolPalette palette;
  
  CircleIcon(ToolPalette palette) { this.palette = palette; }
  
  public void paintIcon(Component component, Graphics g, int x, int y) {
    // Drawing on a copy leaves the caller's color and rendering hints unchanged; dispose releases
    // the copy.
    Graphics g2d = g.create();
    g2d.setColor(Color.white);
    g2d.fillRect(x + 1, y + 1, 14, 14);
    g2d.setColor(Color.black);
    ((Graphics2D)g2d).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.fillOval(x + 2, y + 2, 12, 12);
    g2d.dispose();
  }
  
  public int getIconWidth() { return 16; }
  
  public int getIconHeight() { return 16; }
}
