package app.graph.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * An implementation of the Paintable interface with a shape.
 */
public class ShapePainter implements Paintable {
	private Shape shape;
	private Color fillColor;
	private Color strokeColor;
	private Stroke stroke;
	private Paint fillPaint;
	private Rectangle bounds;

	/**
	 * Creates a new instance of ShapePainter.
	 * 
	 * @param shape
	 *            The underlying shape.
	 * @param fillColor
	 *            The fill color to use.
	 */
	public ShapePainter(Shape shape, Color fillColor) {
		this(shape, fillColor, null);
	}

	/**
	 * Creates a new instance of ShapePainter.
	 * 
	 * @param shape
	 *            The underlying shape.
	 * @param fillColor
	 *            The fill color to use.
	 * @param strokeColor
	 *            The stroke color to use.
	 */
	public ShapePainter(Shape shape, Color fillColor, Color strokeColor) {
		this(shape, fillColor, null, strokeColor, null);
	}

	/**
	 * Creates a new instance of ShapePainter.
	 * 
	 * @param shape
	 *            The underlying shape.
	 * @param fillColor
	 *            The fill color to use.
	 * @param fillPaint
	 *            The fill paint to use for filling the shape if fill is non-
	 *            null.
	 * @param strokeColor
	 *            The stroke color to use.
	 * @param stroke
	 *            The stroke to use.
	 */
	public ShapePainter(Shape shape, Color fillColor, Paint fillPaint, Color strokeColor,
			Stroke stroke) {
		// setShape must come first, because updateBounds, reached from setStroke, needs the shape.
		setShape(shape);
		setFillColor(fillColor);
		setFillPaint(fillPaint);
		setStrokeColor(strokeColor);
		setStroke(stroke);
	}

	/**
	 * @see Paintable#getBounds()
	 */
	public Rectangle getBounds() {
		// Returns the internal rectangle, so changes made by the caller affect this painter.
		return bounds;
	}

	/**
	 * @see Paintable#paint(Graphics2D)
	 */
	public void paint(Graphics2D g) {
		// Paint, color and stroke are restored in finally, so the caller's Graphics2D state
		// survives even if fill or draw throws.
		Paint oldPaint = g.getPaint();
		Color oldColor = g.getColor();
		Stroke oldStroke = g.getStroke();
		try {
			// Filling needs a fill color. A fill paint set without one draws nothing; set with one,
			// it fills in place of the color.
			if (fillColor != null) {
				if (fillPaint != oldPaint)
					g.setPaint(fillPaint);
				if (fillPaint == null && fillColor != oldColor)
					g.setColor(fillColor);
				g.fill(shape);
			}
			if (strokeColor != null) {
				g.setColor(strokeColor);
				// With a null stroke, the stroke already set on g is used.
				if (stroke != oldStroke && stroke != null)
					g.setStroke(stroke);
				g.draw(shape);
			}
		} finally {
			g.setPaint(oldPaint);
			g.setColor(oldColor);
			g.setStroke(oldStroke);
		}
	}

	/**
	 * Returns the underlying shape.
	 */
	public Shape getShape() {
		return shape;
	}

	/**
	 * Sets the underlying shape.
	 * 
	 * @param shape
	 *            A new shape.
	 */
	public void setShape(Shape shape) {
		// A null shape throws here.
		bounds = shape.getBounds();
		this.shape = shape;
		updateBounds();
	}

	/**
	 * Updates the bounds of this shape.
	 */
	public void updateBounds() {
		boolean stop = NodeRealizer.stopFlag;
		// Pads the plain shape bounds by the full rounded-up line width on each side. Example: width
		// 1.5 pads by 2, so 10x10 at (0,0) becomes 14x14 at (-2,-2).
		if (stroke instanceof BasicStroke) {
			int i = (int) Math.ceil(((BasicStroke) stroke).getLineWidth());
			bounds = shape.getBounds();
			bounds.x -= i;
			bounds.y -= i;
			bounds.width += 2 * i;
			bounds.height += 2 * i;
			if (stop)
				bounds = shape.getBounds();
		} else if (stroke != null) {
			// Other strokes use the bounds of the exact stroked outline.
			bounds = stroke.createStrokedShape(shape).getBounds();
			if (stop)
				bounds = shape.getBounds();
		} else
			bounds = shape.getBounds();
	}

	/**
	 * Returns the fill color to use.
	 */
	public Color getFillColor() {
		return fillColor;
	}

	/**
	 * Sets the fill color to use.
	 * 
	 * @param color
	 *            A fill color.
	 */
	public void setFillColor(Color color) {
		fillColor = color;
	}

	/**
	 * Returns the fill paint to use. This paint is used if a separate paint is
	 * wanted instead of the fill color.
	 */
	public Paint getFillPaint() {
		return fillPaint;
	}

	/**
	 * Sets the fill paint to use. This paint is used if a separate paint is
	 * wanted instead of the fill color.
	 */
	public void setFillPaint(Paint p) {
		fillPaint = p;
	}

	/**
	 * Returns the stroke color to use.
	 */
	public Color getStrokeColor() {
		return strokeColor;
	}

	/**
	 * Sets the stroke color to use.
	 * 
	 * @param strokeColor
	 *            A stroke color.
	 */
	public void setStrokeColor(Color strokeColor) {
		this.strokeColor = strokeColor;
	}

	/**
	 * Returns the stroke to use.
	 */
	public Stroke getStroke() {
		return stroke;
	}

	/**
	 * Sets the stroke to use.
	 * 
	 * @param stroke
	 *            A stroke.
	 */
	public void setStroke(Stroke stroke) {
		this.stroke = stroke;
		updateBounds();
	}
}
