package app.graph.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import app.graph.geom.Rect;
import app.graph.geom.RotatedBox;

/**
 * <p>
 * The <code>AbstractSelectionPainter</code>
 * paints label frames, highlight outlines and rotated label content.
 * </p>
 */
public abstract class AbstractSelectionPainter implements Painter {

   /**
    * The thick and thin strokes are drawn over each other for the highlight: a 3-pixel black line
    * with a 1-pixel white center.
    */
   final BasicStroke thinStroke = createStroke(1);
   final BasicStroke thickStroke = createStroke(3);
   boolean mirrored;

   /**
    * Returns <code>true</code> if this painter paints labels mirrored.
    *
    * @return <code>true</code> if this painter paints labels mirrored.
    *         Otherwise, <code>false</code> is returned.
    */
   public boolean isMirrored() {
      return mirrored;
   }

   /**
    * Enables or disables mirrored painting.
    *
    * @param mirror <code>true</code> to enable mirrored painting.
    *               Otherwise, <code>false</code> to disable it.
    */
   public void setMirrored(boolean mirror) {
      mirrored = mirror;
   }

   /**
    * Paints the content of the given label according to its rotated box.
    *
    * @param label The label to render rotated.
    * @param g the graphics handle onto which to draw the content.
    */
   public void paintRotated(LabelModel label, Graphics2D g) {
      // For cos == -1, meaning text upside-down in the horizontal, the content is painted
      // directly, shifted up by its height. With NodeRealizer.enabled set, it is then painted
      // again transformed.
      boolean enabled = NodeRealizer.enabled;
      if (!label.visible) return;

      final RotatedBox box = label.getBox();
      // check for inverted horizontal text
      if (box.getCos() == -1.0d) {
         final double height = box.getHeight();
         label.paintContent(g, box.getX(), box.getY()-height, box.getWidth(), height);
         if (!enabled) return;
      }
      // A copy of the graphics is transformed so that the caller's transform is left intact. The
      // copy is disposed on every path that created it.
      g = (Graphics2D)g.create();

      final double width = box.getWidth();
      final double height = box.getHeight();
      final double sin = box.getSin();
      final double cos = box.getCos();

      // In mirrored mode with cos > 0, the box is rotated, with its origin moved back along the
      // baseline by the width. With NodeRealizer.enabled set, the caller's transform is restored
      // afterwards, so the content is then painted again with the default transform alone.
      if (isMirrored() && cos > 0d) {
         AffineTransform transform = new AffineTransform(cos, -sin, sin, cos,
                                                 box.getX() - cos * width,
                                                 box.getY() + sin * width);
         final AffineTransform callerTransform = g.getTransform();
         // adapt affine transform
         g.transform(transform);
         label.paintContent(g, 0d, 0d, width, height);
         if (!enabled) {
            g.dispose();
            return;
         }
         g.setTransform(callerTransform);
      }

      // The default transform rotates by 180 degrees plus the box angle, with the origin at the
      // far corner, so the content is painted upright at (0,0).
      AffineTransform transform =
            new AffineTransform(-cos, sin ,
                                -sin, -cos,
                                box.getX() + (sin * height),
                                box.getY() + (cos * height));
      // adapt affine transform
      g.transform(transform);
      // paint the label with its start position translated to the origin
      label.paintContent(g, 0d, 0d, width, height);
      g.dispose();
   }

    /**
     * Paints the label box for the given label and graphics context.
     *
     * @param label the label to render
     * @param g the graphics handle onto which to draw the background.
     * @param x The x-coordinate of the label box.
     * @param y The y-coordinate of the label box.
     * @param width The width of the label box.
     * @param height The height of the label box.
     */
    public void paintFrame(LabelModel label, Graphics2D g, double x, double y, double width, double height) {
        // Color, paint and stroke are saved because the fill, stroke and outline steps change
        // them. They are restored at the end.
        Color c = g.getColor();
        Paint p = g.getPaint();
        Stroke s = g.getStroke();

        if (applyFill(label, g)) {
          // fill selection box with solid color
            final Rectangle2D.Double rect = RenderResources.getInstance().scratchRect;
            rect.setFrame(x, y, width, height);
            g.fill(rect);
        }

        if (applyStroke(label, g)) {
            final Rectangle2D.Double rect = RenderResources.getInstance().scratchRect;
            rect.setFrame(x, y, width, height);
            g.draw(rect);
        }

        // draw selection stroke
        paintOutline(label, g, x, y, width, height);

        g.setStroke(s);
        g.setPaint(p);
        g.setColor(c);
    }
    /**
     * Paints the label outline.
     *
     * @param label  the label to paint
     * @param g the graphics context to use
     * @param x The x-coordinate of the label box to paint.
     * @param y The y-coordinate of the label box to paint.
     * @param w The width of the label box to paint.
     * @param h The height of the label box to paint.
     */
     protected void paintOutline(LabelModel label, final Graphics2D g, final double x, final double y,
                                   final double w, final double h) {
        if (hasHighlight(label, g)) {
           // draw black outline stroke for highlight
            final Rectangle2D.Double rect = RenderResources.getInstance().scratchRect;
            // The highlight frame lies 2 pixels outside the box on each side: w+4 by h+4.
            rect.setFrame(x-2, y-2, w+4, h+4);
            g.setColor(Color.BLACK);
            g.setStroke(thickStroke);
            g.draw(rect);
            // draw white center
            g.setStroke(thinStroke);
            g.setColor(Color.WHITE);
            g.draw(rect);
        }
    }

   /**
    * Applies the paint for filling the
    * box of the given label.
    *
    * @param label the to-be-painted label
    * @return <code>true</code> if a fill paint is applied.
    */
    protected boolean applyFill(LabelModel label, Graphics2D g) {
       // A null fill paint means the box is not filled.
       Paint fillPaint = getFillPaint(label, hasHighlight(label, g));
       if (fillPaint != null) {
          g.setPaint(fillPaint);
          return true;
       }
       return false;
    }

   /**
    * Chooses the paint for filling the label box.
    *
    * @param label The to-be-painted label.
    * @return the fill paint
    */
    protected Paint getFillPaint(LabelModel label, boolean highlight) {
       return getFillColor(label, highlight);
    }

    /**
     * Chooses the color for filling the label box.
     *
     * @param label The to-be-painted label.
     * @return the label's background color
     */
    protected Color getFillColor(LabelModel label, boolean highlight) {
      return label.backgroundColor;
    }

    /**
     * Applies the outline stroke and paint.
     *
     * @param label The to-be-painted label.
     * @param g the graphics context to use
     * @return <code>true</code> if an outline paint is applied.
     *         Otherwise, <code>false</code> is returned.
     */
    protected boolean applyStroke(LabelModel label, Graphics2D g) {
       boolean highlight = hasHighlight(label, g);
       Paint gp = getOutlinePaint(label, highlight);
       // A null outline paint skips the outline and leaves the stroke unchanged.
       if (gp == null) {
          return false;
       } else {
          g.setStroke(getOutlineStroke(label, highlight));
          g.setPaint(gp);
          return true;
       }
    }

    /**
     * Returns the stroke to paint the outline with.
     */
    protected Stroke getOutlineStroke(LabelModel model, boolean highlight) {
      return thinStroke;
    }

   /**
    * Returns the paint to paint the label outline with.
    * @param model The to-be-painted label.
    * @return the paint to paint the label outline with.
    */
    protected Paint getOutlinePaint(LabelModel model, boolean highlight) {
       return getOutlineColor(model, highlight);
    }

   /**
    * Returns the color for outline painting of the given label.
    * @param model The to-be-painted label.
    * @return the color of outline painting.
    */
    protected Color getOutlineColor(LabelModel model, boolean highlight) {
      return model.outlineColor;
    }

    /**
     * When the label box has cos > 0, the given box is re-expressed relative to the far corner
     * with its sine and cosine negated, which is a 180-degree turn. Otherwise the box is returned
     * unchanged.
     */
    Rect transformFor(LabelModel label, Rect box) {
      final RotatedBox b = label.getBox();
      if (b.getCos() > 0) {
         return new Rect(
               b.getWidth() - box.getX(), -b.getHeight() - box.getY(),
               box.getWidth(), box.getHeight(), -box.getSin(), -box.getCos());
      } else {
         return box;
      }
    }

   private static BasicStroke createStroke(int width) {
      // Square caps with miter joins and a miter limit of 1.6 give sharp frame corners.
      return new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.6f);
   }

   private static boolean hasHighlight(final LabelModel label, final Graphics2D g) {
      return LabelModel.isHighlighted(label, g);
   }

   /**
    * Creates an instance of <code>Painter</code> wrapping the given painter
    * with mirrored painting enabled.
    */
   public static Painter createMirrored(Painter painter) {
      AbstractSelectionPainter sp = new MirroredPainter(painter);
      sp.setMirrored(true);
      return sp;
   }
}
