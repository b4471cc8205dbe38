package app.graph.ui;

import graph.base.EdgeCursor;
import graph.base.NodeCursor;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneConstants;

import app.graph.geom.Frame;

/**
 * A component that shows a graph: a ViewCanvas that paints it at a zoom from a view point (the world
 * point at the canvas's top left corner), and scroll bars over the graph's bounds that are shown by
 * their policies (ScrollPaneConstants). Mouse modes are installed on the canvas; render handlers
 * prepare its graphics, and drawables are painted over the graph.
 */
public class GraphView extends EditorView implements GraphEditor {

    private final Graph graph;
    private final ViewCanvas canvas;
    private final JScrollBar verticalBar = new JScrollBar(JScrollBar.VERTICAL);
    private final JScrollBar horizontalBar = new JScrollBar(JScrollBar.HORIZONTAL);
    private int verticalPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
    private int horizontalPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
    private double zoom = 1;
    private double viewX;
    private double viewY;
    /**
     * Set while updateView writes the bars, so the adjustment listener does not treat those values
     * as a scroll by the user.
     */
    private boolean adjusting;
    private final List<RenderHandler> renderHandlers = new ArrayList<RenderHandler>();
    private final List<Paintable> drawables = new ArrayList<Paintable>();
    private final EntryPainter entries = new EntryPainter();
    private Mode nodeMode = new Mode();

    public GraphView(Graph graph) {
        this.graph = graph;
        canvas = new ViewCanvas(this);
        setLayout(new BorderLayout());
        add(canvas, BorderLayout.CENTER);
        add(verticalBar, BorderLayout.EAST);
        add(horizontalBar, BorderLayout.SOUTH);
        AdjustmentListener scrolled = new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                // updateView writes floor(viewX) into the bar; without this check the view point
                // would snap to it, e.g. 12.7 becoming 12.
                if (!adjusting) {
                    setViewPoint(horizontalBar.getValue(), verticalBar.getValue());
                    canvas.repaint();
                }
            }
        };
        verticalBar.addAdjustmentListener(scrolled);
        horizontalBar.addAdjustmentListener(scrolled);
        // A resize changes the visible world area, so the bar extents and visibility must be
        // recomputed.
        canvas.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                updateView();
            }
        });
        // The canvas usually has no size yet, so the visible area starts empty until the first
        // resize calls updateView again.
        graph.addView(this);
        addRenderHandler(RenderHandler.ANTI_ALIASING);
        updateView();
    }

    public Graph getGraph() {
        return graph;
    }

    public ViewCanvas getCanvas() {
        return canvas;
    }

    public double getZoom() {
        return zoom;
    }

    /**
     * Sets the zoom; the view point stays.
     */
    public void setZoom(double zoom) {
        // Only fires the change; the bars and the canvas keep their state until updateView runs.
        double old = this.zoom;
        this.zoom = zoom;
        firePropertyChange("zoom", old, zoom);
    }

    public Point2D getViewPoint() {
        return new Point2D.Double(viewX, viewY);
    }

    public void setViewPoint(double x, double y) {
        // getViewPoint makes a new point on each call, so old keeps the previous values; no event
        // fires when old and new are equal.
        Point2D old = getViewPoint();
        viewX = x;
        viewY = y;
        firePropertyChange("viewPoint", old, getViewPoint());
    }

    public double toWorldX(int x) {
        return canvas.toWorldX(x);
    }

    public double toWorldY(int y) {
        return canvas.toWorldY(y);
    }

    private int toViewX(double x) {
        // Example: viewX 10 at zoom 2 puts world x 15 at canvas x 10.
        return (int) Math.round((x - viewX) * zoom);
    }

    private int toViewY(double y) {
        return (int) Math.round((y - viewY) * zoom);
    }

    /**
     * Returns the world area the canvas shows.
     */
    Rectangle2D getVisibleRect2D() {
        // Example: a canvas 400 pixels wide at zoom 2 shows 200 world units from viewX.
        return new Rectangle2D.Double(viewX, viewY, canvas.getWidth() / zoom, canvas.getHeight() / zoom);
    }

    public int getVerticalScrollBarPolicy() {
        return verticalPolicy;
    }

    public int getHorizontalScrollBarPolicy() {
        return horizontalPolicy;
    }

    public void setScrollBarPolicy(int vertical, int horizontal) {
        verticalPolicy = vertical;
        horizontalPolicy = horizontal;
        updateView();
    }

    public Cursor getViewCursor() {
        return canvas.getCursor();
    }

    public void setViewCursor(Cursor cursor) {
        canvas.setCursor(cursor);
    }

    /**
     * Installs the mode on the canvas and activates it.
     */
    public void addViewMode(ViewMode mode) {
        // The mode gets its view and listener before it hears any mouse event, and is activated
        // last.
        mode.view = this;
        mode.stateListener = getModeListener();
        canvas.addMouseListener(mode);
        canvas.addMouseMotionListener(mode);
        mode.activate(true);
    }

    public void removeViewMode(ViewMode mode) {
        // The reverse of addViewMode: the mode is deactivated while its listener is still set.
        mode.activate(false);
        mode.stateListener = null;
        canvas.removeMouseListener(mode);
        canvas.removeMouseMotionListener(mode);
    }

    public void addRenderHandler(RenderHandler handler) {
        renderHandlers.add(handler);
    }

    /**
     * Shows the menu at the world point.
     */
    public void openPopup(JPopupMenu menu, double x, double y) {
        // The menu is placed in canvas pixels, so the world point goes through the zoom and the
        // view point.
        menu.show(canvas, toViewX(x), toViewY(y));
    }

    /**
     * Returns the union of the node boxes, edge paths and labels, or null for an empty graph.
     */
    private Rectangle2D getWorldBounds() {
        Rectangle2D bounds = null;
        // Labels are placed first, so their frames match the current nodes and paths.
        placeLabels();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            bounds = add(bounds, graph.getBoundingBox(nc.node()));
            NodeRealizer realizer = graph.getRealizer(nc.node());
            for (int i = 0; i < realizer.getLabelCount(); i++) {
                bounds.add(realizer.getLabel(i).getFrame());
            }
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeRealizer realizer = graph.getEdgeRealizer(ec.edge());
            for (Point2D p : realizer.getPath()) {
                // A zero-size rectangle adds just the path point.
                bounds = add(bounds, new Rectangle2D.Double(p.getX(), p.getY(), 0, 0));
            }
            for (int i = 0; i < realizer.getLabelCount(); i++) {
                bounds.add(realizer.getLabel(i).getFrame());
            }
        }
        return bounds;
    }

    /**
     * The first rectangle is returned as is and grown in place by later calls; null stands for
     * nothing yet.
     */
    private static Rectangle2D add(Rectangle2D bounds, Rectangle2D r) {
        if (bounds != null) {
            bounds.add(r);
            return bounds;
        }
        return r;
    }

    /**
     * Sets zoom and view point so that the canvas shows the whole graph with a margin, centred.
     */
    public void fitContent() {
        Rectangle2D bounds = getWorldBounds();
        // Nothing to fit for an empty graph; a zero-size canvas would give zoom 0.
        if (bounds == null || canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
            return;
        }
        // Adds a margin of 10 world units on each side. Example: bounds 0,0 180x80 on a 400x200
        // canvas become -10,-10 200x100, which gives zoom 2.
        bounds.setRect(bounds.getX() - 10, bounds.getY() - 10, bounds.getWidth() + 20, bounds.getHeight() + 20);
        setZoom(Math.min(canvas.getWidth() / bounds.getWidth(), canvas.getHeight() / bounds.getHeight()));
        // Uses the new zoom. In the example, centre 90,40 gives view point 90 - 400/2/2 = -10 and
        // 40 - 200/2/2 = -10.
        setViewPoint(bounds.getCenterX() - canvas.getWidth() / zoom / 2, bounds.getCenterY() - canvas.getHeight() / zoom / 2);
        updateView();
    }

    /**
     * Sets the scroll bars to the graph's bounds and the visible area, shows or hides them by their
     * policies and repaints the canvas.
     */
    public void updateView() {
        Rectangle2D visible = getVisibleRect2D();
        // Joining the visible area keeps the bar ranges around the view when it is scrolled past
        // the graph, and still gives a range for an empty graph.
        Rectangle2D all = add(getWorldBounds(), visible);
        adjusting = true;
        // Floor and ceil round the range outward, so the whole graph and view fall inside the
        // integer bars.
        horizontalBar.setValues((int) Math.floor(viewX), (int) Math.ceil(visible.getWidth()),
                (int) Math.floor(all.getMinX()), (int) Math.ceil(all.getMaxX()));
        verticalBar.setValues((int) Math.floor(viewY), (int) Math.ceil(visible.getHeight()),
                (int) Math.floor(all.getMinY()), (int) Math.ceil(all.getMaxY()));
        adjusting = false;
        // With AS_NEEDED, a bar shows only when the graph is more than one world unit larger than
        // the view; any other policy hides it.
        showBar(horizontalBar, horizontalPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS
                || horizontalPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED && all.getWidth() > visible.getWidth() + 1);
        showBar(verticalBar, verticalPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS
                || verticalPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED && all.getHeight() > visible.getHeight() + 1);
        canvas.repaint();
    }

    private void showBar(JScrollBar bar, boolean show) {
        // Revalidates only on a change. The layout then resizes the canvas, which calls updateView
        // again, and that call leaves the bars as they are.
        if (bar.isVisible() != show) {
            bar.setVisible(show);
            revalidate();
        }
    }

    public void addDrawable(Paintable drawable) {
        drawables.add(drawable);
    }

    public void removeDrawable(Paintable drawable) {
        drawables.remove(drawable);
    }

    public Mode getNodeMode() {
        return nodeMode;
    }

    /**
     * Sets how the nodes are painted.
     */
    public void setNodeMode(Mode mode) {
        nodeMode = mode;
    }

    /**
     * Where a node label's frame lies for its anchor code (100 to 120): the x of its left side as a
     * part of the node's width plus a part of the label's width, then the same for the y of its top.
     * Inside positions (such as 102 top, 117 top left) keep the label in the box, compass positions
     * (such as 108 north, 104 north west) put it outside; codes without a position are centred.
     */
    private static final double[][] ANCHORS = {
        {0.5, -0.5, 0.5, -0.5}, {0.5, -0.5, 1, -1}, {0.5, -0.5, 0, 0}, {0.5, -0.5, 0.5, -0.5},
        {0, -1, 0, -1}, {1, 0, 0, -1}, {1, 0, 1, 0}, {0, -1, 1, 0}, {0.5, -0.5, 0, -1},
        {0.5, -0.5, 1, 0}, {1, 0, 0.5, -0.5}, {0, -1, 0.5, -0.5}, {0.5, -0.5, 0.5, -0.5},
        {0.5, -0.5, 0.5, -0.5}, {0.5, -0.5, 0.5, -0.5}, {0, 0, 0.5, -0.5}, {1, -1, 0.5, -0.5},
        {0, 0, 0, 0}, {1, -1, 0, 0}, {0, 0, 1, -1}, {1, -1, 1, -1}};

    /**
     * Measures every label and places it: a node label by its anchor, or at its offset in the free
     * model; an edge label centred on its path at its position (a ratio of the path's length), the
     * middle by default.
     */
    void placeLabels() {
        FontRenderContext frc = LabelModel.getDefaultFontRenderContext();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            NodeRealizer realizer = graph.getRealizer(nc.node());
            for (int i = 0; i < realizer.getLabelCount(); i++) {
                LabelWithIcon label = realizer.getLabel(i);
                // The label is measured before it is placed, so the frame's width and height are
                // current.
                painterAs(label, Sizer.class).measure(label, frc);
                Frame f = label.getFrame();
                // An anchor outside 100 to 120 uses row 0, centred. Example: 108 on a node at 0,0
                // sized 100x40 with a 30x10 label gives 35,-10.
                double[] a = ANCHORS[label.anchor >= 100 && label.anchor <= 120 ? label.anchor - 100 : 0];
                // Model 4 takes the label's offset from the node's top left and ignores the
                // anchor.
                if (label.model == 4) {
                    label.setLocation(realizer.getX() + label.offsetX, realizer.getY() + label.offsetY);
                } else {
                    label.setLocation(realizer.getX() + a[0] * realizer.getWidth() + a[1] * f.width,
                            realizer.getY() + a[2] * realizer.getHeight() + a[3] * f.height);
                }
            }
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeRealizer realizer = graph.getEdgeRealizer(ec.edge());
            for (int i = 0; i < realizer.getLabelCount(); i++) {
                EdgeLabel label = realizer.getLabel(i);
                painterAs(label, Sizer.class).measure(label, frc);
                // A position that is not a Double places the label at the middle of the path.
                Point2D p = pointAt(realizer.getPath(), label.position instanceof Double ? (Double) label.position : 0.5);
                Frame f = label.getFrame();
                label.setLocation(p.getX() - f.width / 2, p.getY() - f.height / 2);
            }
        }
    }

    /**
     * Returns the label's painter as the given type (a Sizer, or the AbstractSelectionPainter that
     * paints it rotated), or the shared renderer where its painter is not one.
     */
    private static <T> T painterAs(LabelModel label, Class<T> type) {
        // A null painter or one of another type falls back to the shared renderer.
        return type.cast(type.isInstance(label.painter) ? label.painter : AbstractRenderer.INSTANCE);
    }

    /**
     * Returns the point at the ratio of the path's length from its start.
     */
    private static Point2D pointAt(List<Point2D.Double> path, double ratio) {
        // Example: the path 0,0 to 3,4 to 3,14 has length 15; ratio 0.5 reaches 2.5 along the
        // second segment, at 3,6.5.
        double length = 0;
        for (int i = 1; i < path.size(); i++) {
            length += path.get(i - 1).distance(path.get(i));
        }
        double rest = ratio * length;
        for (int i = 1; i < path.size(); i++) {
            Point2D.Double a = path.get(i - 1), b = path.get(i);
            double segment = a.distance(b);
            // Zero-length segments are skipped, since they would divide by zero.
            if (rest <= segment && segment > 0) {
                return new Point2D.Double(a.x + (b.x - a.x) * rest / segment, a.y + (b.y - a.y) * rest / segment);
            }
            rest -= segment;
        }
        // A ratio past the end, or rounding left over, returns the last point itself, not a copy.
        return path.get(path.size() - 1);
    }

    /**
     * Paints in world coordinates, after the render handlers have prepared the graphics: the edges
     * through an EntryPainter, the nodes through the node mode, the labels through their painters,
     * selected items in blue and then the drawables, which start with black.
     */
    void paintGraph(Graphics2D g) {
        // Handlers run before the transform, so they see the canvas's pixel coordinates.
        for (RenderHandler handler : renderHandlers) {
            handler.render(this, g);
        }
        // Scale, then translate: world x lands at (x - viewX) * zoom, as in toViewX.
        g.scale(zoom, zoom);
        g.translate(-viewX, -viewY);
        // The stroke width is in world units, so the selection outline grows with the zoom.
        Stroke selected = new BasicStroke(2);
        GraphFilter selectedBends = new GraphFilter(graph);
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeRealizer realizer = graph.getEdgeRealizer(ec.edge());
            entries.paintEdge(g, realizer);
            List<Point2D.Double> path = realizer.getPath();
            for (int i = 1; i < path.size(); i++) {
                if (graph.isSelected(ec.edge())) {
                    new ShapePainter(new Line2D.Double(path.get(i - 1), path.get(i)), null, null, Color.blue, selected).paint(g);
                }
                // Only inner path points are bends; the bend at path index i has index i - 1.
                if (i < path.size() - 1 && selectedBends.test(new Bend(realizer, i - 1))) {
                    new ShapePainter(new Rectangle2D.Double(path.get(i).x - 3, path.get(i).y - 3, 6, 6), Color.blue).paint(g);
                }
            }
        }
        // Nodes are painted after the edges, so they cover the edge ends.
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            NodeRealizer realizer = graph.getRealizer(nc.node());
            nodeMode.paint(g, realizer);
            if (graph.isSelected(nc.node())) {
                new ShapePainter(new DelegatingRectangle(realizer), null, null, Color.blue, selected).paint(g);
            }
            for (int i = 0; i < realizer.getPortCount(); i++) {
                if (graph.isSelected(realizer.getPort(i))) {
                    new ShapePainter(realizer.getPort(i).getFrame(), Color.blue).paint(g);
                }
            }
        }
        // Labels are placed again right before they are painted, so they follow the current node
        // positions and paths.
        placeLabels();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            NodeRealizer realizer = graph.getRealizer(nc.node());
            for (int i = 0; i < realizer.getLabelCount(); i++) {
                painterAs(realizer.getLabel(i), AbstractSelectionPainter.class).paintRotated(realizer.getLabel(i), g);
            }
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeRealizer realizer = graph.getEdgeRealizer(ec.edge());
            for (int i = 0; i < realizer.getLabelCount(); i++) {
                painterAs(realizer.getLabel(i), AbstractSelectionPainter.class).paintRotated(realizer.getLabel(i), g);
            }
        }
        // Drawables start with black, whatever colour the painting above left set.
        g.setColor(Color.black);
        for (Paintable drawable : drawables) {
            drawable.paint(g);
        }
    }
}
