package app.graph.ui;

import java.awt.Color;
import java.awt.geom.GeneralPath;

/**
 * Lets the user set the start and end port directions of an edge by dragging
 * its first or last segment, showing arrow handles while dragging.
 */
public class ArrowConnector extends ConnectorBase {
    /**
     * Largest distance past the node's border at which computeArrowhead still yields one of its
     * four directions; beyond it, it yields of((byte) 0).
     */
    private float snapDistance = 500;
    protected app.reflect.EdgeMap startPort;
    protected app.reflect.EdgeMap endPort;
    protected Paintable activeHandle;
    /**
     * True between gestures. The first handleDrag after a release chooses the segment, and
     * handleRelease sets it back even if it throws.
     */
    private boolean updating = true;
    private Segment dragSegment;
    /**
     * The four non-zero values computeArrowhead can return. A computed direction not in
     * candidateDirections is drawn with a red marker.
     */
    private static final app.layout.PortDirection[] defaultDirections = {
            app.layout.PortDirection.of((byte) 1),
            app.layout.PortDirection.of((byte) 4),
            app.layout.PortDirection.of((byte) 2),
            app.layout.PortDirection.of((byte) 8)};

    private final static float SMALL_OFFSET = 5;
    private final static float LARGE_OFFSET = 15;
    /**
     * Seven (x, y) points of an arrow with its tip at (0, -7.5): a shaft about 3.3 wide running
     * from y 7.5 to 0, then a head 10 wide.
     */
    private final static float[] arrowOutline = {-SMALL_OFFSET / 3, .5f * LARGE_OFFSET,
            -SMALL_OFFSET / 3, 0,
            -SMALL_OFFSET, 0,
            0, -.5f * LARGE_OFFSET,
            SMALL_OFFSET, 0,
            SMALL_OFFSET / 3, 0,
            SMALL_OFFSET / 3, .5f * LARGE_OFFSET};
    private final static float TINY_OFFSET = 2.5f;
    private final static float HALF_OFFSET = 5;
    private final static float QUARTER_OFFSET = 7.5f;
    /**
     * Twelve (x, y) points of a cross whose arms reach (±7.5, ±5) and (±5, ±7.5). It is drawn in
     * red for a direction that is not a candidate.
     */
    private final static float[] arrowOutlineAlt = {0, TINY_OFFSET,
            HALF_OFFSET, QUARTER_OFFSET, QUARTER_OFFSET, HALF_OFFSET,
            TINY_OFFSET, 0, QUARTER_OFFSET, -HALF_OFFSET, HALF_OFFSET, -QUARTER_OFFSET,
            0, -TINY_OFFSET, -HALF_OFFSET, -QUARTER_OFFSET, -QUARTER_OFFSET, -HALF_OFFSET,
            -TINY_OFFSET, 0, -QUARTER_OFFSET, HALF_OFFSET, -HALF_OFFSET, QUARTER_OFFSET};
    /**
     * When false, end arrows take the start side's outward orientation instead of pointing into
     * the node.
     */
    private boolean drawArrows = true;

    /**
     * Create a new arrow connector that stores the chosen directions in the
     * given start and end port maps.
     * 
     * @param startPort
     *            the start port
     * @param endPort
     *            the end port
     */
    public ArrowConnector(app.reflect.EdgeMap startPort, app.reflect.EdgeMap endPort) {
        setStartPort(startPort);
        setEndPort(endPort);
    }

    /**
     * Create a new arrow connector for the given parent that stores the chosen
     * directions in the given start and end port maps.
     * 
     * @param parent
     *            the parent
     * @param startPort
     *            the start port
     * @param endPort
     *            the end port
     */
    public ArrowConnector(ViewHost parent, app.reflect.EdgeMap startPort, app.reflect.EdgeMap endPort) {
        super(parent);
        setStartPort(startPort);
        setEndPort(endPort);
    }

    /**
     * A single-segment edge is both first and last, so one release can set both ends. A map is
     * written only when the value changes, and a drop near or inside the node stores of((byte) 0).
     */
    protected void handleRelease(double pressX, double pressY, double x, double y) {
        super.handleRelease(pressX, pressY, x, y);
        app.reflect.Edge modified = null;
        try {
            if (dragSegment != null) {
                if (startPort != null && canStartAt(dragSegment)
                        && hasPort(dragSegment.getEdge(), true)) {
                    app.layout.PortDirection direction = computeArrowhead(dragSegment, true);
                    if (direction != null && !direction.equals(startPort.get(dragSegment.getEdge()))) {
                        startPort.set(dragSegment.getEdge(), direction);
                        modified = dragSegment.getEdge();
                    }
                }
                if (endPort != null && canEndAt(dragSegment) && hasPort(dragSegment.getEdge(), false)) {
                    app.layout.PortDirection direction = computeArrowhead(dragSegment, false);
                    if (direction != null && !direction.equals(endPort.get(dragSegment.getEdge()))) {
                        endPort.set(dragSegment.getEdge(), direction);
                        modified = dragSegment.getEdge();
                    }
                }
                dragSegment = null;
                if (activeHandle != null) {
                    view.removeDrawable(activeHandle);
                    onHandleRemoved(activeHandle);
                    activeHandle = null;
                }
            }
        } finally {
            updating = true;
        }
        // Called once, after the finally, with the edge, and only if a port map changed.
        if (modified != null) {
            onConnectionChanged(modified);
        }
    }

    /**
     * Hook that receives the edge whose port map changed. It is empty by default.
     */
    protected void onConnectionChanged(app.reflect.Edge edge) {
    }

    /**
     * Each event reaches super.handleDrag exactly once, whichever branch runs.
     */
    protected void handleDrag(double pressX, double pressY, double x,
            double y) {
        boolean stop = NodeRealizer.stopFlag;
        // Only the first event of a gesture decides. The drag is taken over only with no selected
        // nodes and exactly one selected segment.
        if (updating) {
            updating = false;
            Graph g = getGraph();
            app.reflect.NodeCursor sel = g.selectedNodes();
            SegmentCursor segments = g.selectedSegments();
            // only a single selected segment without selected nodes starts a drag
            if (!sel.ok() && segments.ok()) {
                dragSegment = segments.current();
                segments.next();
                if (segments.ok()) {
                    dragSegment = null;
                    if (stop) {
                        dragSegment = null;
                    }
                }
            } else {
                dragSegment = null;
            }
            // updating stays false until release, so the rest of this gesture only reaches super.
            if (dragSegment == null) {
                super.handleDrag(pressX, pressY, x, y);
                return;
            }
            activeHandle = createHandle(dragSegment);
            if (activeHandle != null) {
                view.addDrawable(activeHandle);
                if (!stop) {
                    super.handleDrag(pressX, pressY, x, y);
                    return;
                }
            }
            // Reached when createHandle gives null. No end of this segment can change, so the
            // gesture is left to super.
            dragSegment = null;
            if (!stop) {
                super.handleDrag(pressX, pressY, x, y);
                return;
            }
        }
        // The default chooseHandle builds a new group on every call, so the handle is swapped on
        // every event unless both are null.
        if (dragSegment != null) {
            Paintable oldHandle = activeHandle;
            Paintable newHandle = chooseHandle(activeHandle,
                    dragSegment);
            if (newHandle != oldHandle) {
                if (activeHandle != null) {
                    view.removeDrawable(activeHandle);
                }
                activeHandle = newHandle;
                if (activeHandle != null) {
                    view.addDrawable(activeHandle);
                }
            }
        }
        super.handleDrag(pressX, pressY, x, y);
    }

    /**
     * Returns whether the drag operation that started at the given curve can
     * start at the source node of the underlying edge.
     * 
     * @param curve
     *            The dragged segment.
     * @return Returns true if the connection's end point can start at its
     *         source node. The default implementation ensures that the curve is
     *         the first segment of the edge.
     * @see #createHandle
     */
    protected boolean canStartAt(Segment curve) {
        // Identity check: true only if curve is the edge's first segment object.
        return getGraph().getEdgeRealizer(curve.getEdge()).segmentAt(0) == curve;
    }

    /**
     * Returns whether the drag operation that started at the given curve can
     * end at the target node of the underlying edge.
     * 
     * @see #canStartAt
     */
    protected boolean canEndAt(Segment curve) {
        EdgeRealizer realizer = getGraph().getEdgeRealizer(curve.getEdge());
        // A single-segment edge passes both this check and canStartAt.
        return realizer.segmentAt(realizer.segmentCount() - 1) == curve;
    }

    /**
     * Creates a paintable to highlight the given curve. Uses chooseHandle(null,
     * segment).
     */
    protected Paintable createHandle(Segment curve) {
        return chooseHandle(null, curve);
    }

    /**
     * This method is called when the drag operation ends and the current handle
     * is being disposed.
     * 
     * @param handle
     *            The handle that is being disposed.
     */
    protected void onHandleRemoved(Paintable handle) {
    }

    /**
     * For a given segment, computes the direction to set for an arrow.
     */
    protected app.layout.PortDirection computeArrowhead(Segment segment,
            boolean start) {
        // The default never returns null; callers still check for it.
        NodeRealizer realizer = getGraph().getRealizer(
                start ? segment.getEdge().source() : segment.getEdge().target());
        // Horizontal offset is divided by width/height, each clamped to at least 20, so wide nodes
        // need more sideways offset to count as horizontal. Example: 100x20 gives 5. A point 50
        // right and 15 below then gives dx 10 and dy 15, so the vertical axis is used.
        double ratio = Math.max(20, realizer.getWidth()) / Math.max(20, realizer.getHeight());
        // No side is chosen within 20 of the center or inside the node.
        if (app.geom.Geometry.distance(realizer.getCenterX(), realizer.getCenterY(),
                segment.getX(), segment.getY()) < 20
                || realizer.contains(segment.getX(), segment.getY())) {
            return app.layout.PortDirection.of((byte) 0);
        }

        double dx = (segment.getX() - realizer.getCenterX()) / ratio;
        double dy = segment.getY() - realizer.getCenterY();
        // Right gives 4, left 8, larger y 2 and smaller y 1, each only if the distance past that
        // border is under snapDistance. Example: width 100 with the point 600 right of center
        // gives 600 - 50 = 550, not under 500, so 0.
        if (Math.abs(dx) > Math.abs(dy)) {
            return app.layout.PortDirection
                    .of(dx > 0 ? (byte) ((segment.getX() - realizer.getCenterX() - .5 * realizer.getWidth() < snapDistance)
                            ? 4
                            : 0)
                            : (byte) ((realizer.getCenterX() - .5 * realizer.getWidth() - segment.getX() < snapDistance)
                                    ? 8
                                    : 0));
        } else {
            return app.layout.PortDirection
                    .of(dy > 0 ? (byte) ((segment.getY() - realizer.getCenterY() - .5 * realizer.getHeight() < snapDistance)
                            ? 2
                            : 0)
                            : (byte) ((realizer.getCenterY() - .5 * realizer.getHeight() - segment.getY() < snapDistance)
                                    ? 1
                                    : 0));
        }
    }

    /**
     * Returns the paintable to use as the handle for the given segment, or
     * null if no direction can be changed there.
     * 
     * @param handle
     *            The temporary paintable that is used as the handle.
     * @param segment
     *            The segment surrounding the mouse cursor.
     * @return Returns a paintable to be used as the new handle.
     */
    protected Paintable chooseHandle(Paintable handle,
            Segment segment) {
        // The handle argument is unused by default. A fresh group is returned, or null when
        // neither end can change.
        boolean stop = NodeRealizer.stopFlag;
        app.layout.PortDirection[] startArrowhead = null;
        app.layout.PortDirection[] startControlPort = null;
        // If the computed direction is null or isNone, all candidates stay and are drawn as valid
        // arrows. Otherwise only the computed one is drawn, marked valid if it is a candidate.
        if (canStartAt(segment)
                && hasPort(segment.getEdge(), true)) {
            startArrowhead = candidateDirections(segment.getEdge(), true);
            app.layout.PortDirection arrowhead = computeArrowhead(segment, true);
            if (arrowhead != null && !arrowhead.isNone()) {
                int index = 0;
                boolean match = false;
                // Linear search by equals; match stays false if no candidate is equal.
                while (index < startArrowhead.length) {
                    match = startArrowhead[index].equals(arrowhead);
                    if (stop) {
                        break;
                    }
                    if (match) {
                        break;
                    }
                    ++index;
                    if (stop) {
                        break;
                    }
                    if (stop) {
                        break;
                    }
                }
                if (!match) {
                    startControlPort = new app.layout.PortDirection[]{arrowhead};
                    startArrowhead = null;
                } else {
                    startControlPort = null;
                    startArrowhead = new app.layout.PortDirection[]{arrowhead};
                    if (stop) {
                        startControlPort = null;
                    }
                }
            }
        }
        app.layout.PortDirection[] endArrowhead = null;
        app.layout.PortDirection[] endControlPort = null;
        if (canEndAt(segment) && hasPort(
                segment.getEdge(), false)) {
            endArrowhead = candidateDirections(segment.getEdge(), false);
            app.layout.PortDirection arrowhead = computeArrowhead(segment, false);
            if (arrowhead != null && !arrowhead.isNone()) {
                int index = 0;
                boolean match = false;
                while (index < endArrowhead.length) {
                    match = endArrowhead[index].equals(arrowhead);
                    if (stop) {
                        break;
                    }
                    if (match) {
                        break;
                    }
                    ++index;
                    if (stop) {
                        break;
                    }
                    if (stop) {
                        break;
                    }
                }
                if (!match) {
                    endControlPort = new app.layout.PortDirection[]{arrowhead};
                    endArrowhead = null;
                } else {
                    endControlPort = null;
                    endArrowhead = new app.layout.PortDirection[]{arrowhead};
                    if (stop) {
                        endControlPort = null;
                    }
                }
            }
        }
        if (startArrowhead == null && endArrowhead == null && endControlPort == null
                && startControlPort == null) {
            return null;
        } else {
            PaintableGroup composite = new PaintableGroup();
            app.reflect.Edge edge = segment.getEdge();
            app.reflect.Node lastNode = edge.source();
            int index;
            startSide: {
                if (startArrowhead != null) {
                    index = 0;
                    while (index < startArrowhead.length) {
                        composite.add(buildArrowPainter(startArrowhead[index], lastNode, edge, true, true));
                        ++index;
                        if (stop) {
                            break startSide;
                        }
                    }
                }
                if (startControlPort != null) {
                    index = 0;
                    while (index < startControlPort.length) {
                        composite.add(buildArrowPainter(startControlPort[index], lastNode, edge, true, false));
                        ++index;
                        if (stop) {
                            break startSide;
                        }
                    }
                }
                // End-side painters focus on the target node.
                lastNode = edge.target();
            }
            if (endArrowhead != null) {
                index = 0;
                while (index < endArrowhead.length) {
                    composite.add(buildArrowPainter(endArrowhead[index], lastNode, edge, false, true));
                    ++index;
                    if (stop) {
                        return composite;
                    }
                }
            }
            if (endControlPort != null) {
                index = 0;
                while (index < endControlPort.length) {
                    if (stop) {
                        return composite;
                    }
                    composite.add(buildArrowPainter(endControlPort[index], lastNode, edge, false, false));
                    ++index;
                }
            }
            return composite;
        }
    }

    /**
     * Returns the directions to try for the given edge at the given node.
     * 
     * @param edge
     *            The edge whose arrowhead direction is changed.
     * @param start
     *            Whether the source or target of the edge is examined.
     * @return Returns a list of directions for the arrow.
     */
    protected app.layout.PortDirection[] candidateDirections(app.reflect.Edge edge,
            boolean start) {
        // Returns the shared static array, so callers must only read it, as chooseHandle does.
        return defaultDirections;
    }

    /**
     * Returns a paintable for visualizing the current state of the connection.
     * 
     * @param direction
     *            The direction to set for the arrow.
     * @param focusNode
     *            The node to focus on.
     * @param edge
     *            The edge being manipulated.
     * @param start
     *            Whether the source or target of the edge is examined.
     * @param valid
     *            Whether the direction is one of the candidate directions;
     *            otherwise a red marker is added.
     * @return Returns a paintable for the new direction.
     */
    protected Paintable buildArrowPainter(app.layout.PortDirection direction,
            app.reflect.Node focusNode, app.reflect.Edge edge, boolean start, boolean valid) {
        boolean stop = NodeRealizer.stopFlag;
        if (direction != null && !direction.isNone()) {
            NodeRealizer realizer = getGraph().getRealizer(focusNode);
            // 14 is only a capacity hint.
            GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 3 * 4 + 2);
            float x = (float) realizer.getCenterX();
            float y = (float) realizer.getCenterY();
            // Arrows sit 12.5 beyond the node's border on the chosen side. Example: center y 50
            // and height 40 with north give y 17.5, with the tip at 10.
            float gap = 12.5f;
            float a;
            float b;
            float c;
            float d;
            // a, b, c, d rotate the outline towards the node side it sits on
            placement: {
                // Start arrows point away from the node. Any direction that is not north, east or
                // south is placed west.
                if (start || !drawArrows) {
                    if (direction.isNorth()) {
                        a = 1;
                        b = 0;
                        c = 0;
                        d = 1;
                        y -= (float) realizer.getHeight() * .5f + gap;
                        if (!stop) {
                            break placement;
                        }
                    }
                    if (direction.isEast()) {
                        a = 0;
                        b = -1;
                        c = 1;
                        d = 0;
                        x += (float) realizer.getWidth() * .5f + gap;
                        if (!stop) {
                            break placement;
                        }
                    }
                    if (direction.isSouth()) {
                        a = -1;
                        b = 0;
                        c = 0;
                        d = -1;
                        y += (float) realizer.getHeight() * .5f + gap;
                        if (!stop) {
                            break placement;
                        }
                    }
                    a = 0;
                    b = 1;
                    c = -1;
                    d = 0;
                    x -= (float) realizer.getWidth() * .5f + gap;
                    if (!stop) {
                        break placement;
                    }
                }
                // End arrows point into the node. Any direction that is not south, west or north
                // is placed east.
                if (direction.isSouth()) {
                    a = 1;
                    b = 0;
                    c = 0;
                    d = 1;
                    y += (float) realizer.getHeight() * .5f + gap;
                    if (!stop) {
                        break placement;
                    }
                }
                if (direction.isWest()) {
                    a = 0;
                    b = -1;
                    c = 1;
                    d = 0;
                    x -= (float) realizer.getWidth() * .5f + gap;
                    if (!stop) {
                        break placement;
                    }
                }
                if (direction.isNorth()) {
                    a = -1;
                    b = 0;
                    c = 0;
                    d = -1;
                    y -= (float) realizer.getHeight() * .5f + gap;
                    if (!stop) {
                        break placement;
                    }
                }
                a = 0;
                b = 1;
                c = -1;
                d = 0;
                x += (float) realizer.getWidth() * .5f + gap;
            }
            float[] outLine = valid ? arrowOutline : arrowOutlineAlt;
            // Each point (px, py) maps to (x + px*a + py*b, y + px*c + py*d). An outline must hold
            // an even count, or the loop reads past its end.
            gp.moveTo(x + outLine[0] * a + outLine[1] * b,
                    y + outLine[0] * c + outLine[1] * d);
            int i = 2;
            while (true) {
                if (i < outLine.length) {
                    gp.lineTo(x + outLine[i] * a + outLine[i + 1] * b,
                            y + outLine[i] * c + outLine[i + 1] * d);
                    i += 2;
                    if (stop) {
                        break;
                    }
                    continue;
                }
                gp.closePath();
                break;
            }
            if (valid) {
                return new ShapePainter(gp, Color.green, Color.black);
            } else {
                // An invalid direction shows the green arrow with the red cross on top. The
                // recursive call passes valid as true, so it stops after one level.
                PaintableGroup composite = new PaintableGroup();
                composite.add(
                        buildArrowPainter(direction, focusNode, edge, start, true));
                composite.add(new ShapePainter(gp, Color.red, Color.black));
                return composite;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns whether a port map is set for the start or end of the given
     * edge.
     * 
     * @param edge
     *            The edge whose source or target port is toggled.
     * @param start
     *            Whether the source or target of the edge should be examined.
     * @return Whether a port map exists for that end.
     */
    protected boolean hasPort(app.reflect.Edge edge, boolean start) {
        // Depends only on whether that end's map is set; the edge is unused by default.
        return start ? startPort != null : endPort != null;
    }

    /**
     * Returns the start port.
     */
    public app.reflect.EdgeMap getStartPort() {
        return startPort;
    }

    /**
     * Sets the start port.
     */
    public void setStartPort(app.reflect.EdgeMap startPort) {
        this.startPort = startPort;
    }

    /**
     * Returns the end port.
     */
    public app.reflect.EdgeMap getEndPort() {
        return endPort;
    }

    /**
     * Sets the end port.
     */
    public void setEndPort(app.reflect.EdgeMap endPort) {
        this.endPort = endPort;
    }

    /**
     * Returns the snap distance.
     */
    public float getSnapDistance() {
        return snapDistance;
    }

    /**
     * Sets the snap distance.
     */
    public void setSnapDistance(float snapDistance) {
        this.snapDistance = snapDistance;
    }

    public boolean getDrawArrows() {
        return drawArrows;
    }

    public void setDrawArrows(boolean drawArrows) {
        this.drawArrows = drawArrows;
    }
}
