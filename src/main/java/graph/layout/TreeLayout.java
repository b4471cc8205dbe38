package graph.layout;

import graph.base.Edge;
import graph.base.Node;
import graph.geom.Point;
import graph.layout.EdgePath;
import graph.layout.LayoutTool;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;

/**
 * This layout arranges the nodes of the graph in a tree layout.
 */
public class TreeLayout extends BaseLayout implements ComparatorSource {

    /**
     * One of the fill styles that can be applied to the different areas of the drawing.
     */
    public final static byte FILL_STYLE_1 = 1;

    /**
     * One of the fill styles that can be applied to the different areas of the drawing.
     */
    public final static byte FILL_STYLE_4 = 4;

    /**
     * One of the fill styles that can be applied to the different areas of the drawing.
     */
    public final static byte FILL_STYLE_3 = 3;

    /**
     * One of the fill styles that can be applied to the different areas of the drawing.
     */
    public final static byte FILL_STYLE_2 = 2;

    private boolean rotated;
    private double horizontalSpacing;
    private double verticalSpacing;
    private double scale;
    private byte fillStyle;

    /**
     * Instantiates a layout with the default settings: not rotated, a spacing
     * of 40 in both directions, a scale of 1 and {@link #FILL_STYLE_1}.
     */
    public TreeLayout() {
        rotated = false;
        horizontalSpacing = 40;
        verticalSpacing = 40;
        scale = 1;
        fillStyle = FILL_STYLE_1;
    }

    /**
     * Instantiates a layout with the specified parameter values.
     * 
     * @param	rotated		Determines if the output is rotated by 90 degrees.
     * @param 	scale the scale used to scale the layout before assigning the coordinates
     * @param 	fillStyle	Determines how the space around different
     * 					subtree layers is arranged.
     * @param 	horizontalSpacing	The space between nodes on the same level.
     * @param 	verticalSpacing		The space between nodes on different levels.
     */
    public TreeLayout(boolean rotated,
                      double scale,
                      byte fillStyle,
                      double horizontalSpacing,
                      double verticalSpacing) {
        // Spacing, scale and fill style go through their setters, so the constructor rejects the
        // same values they do.
        this.rotated = rotated;
        setHorizontalSpacing(horizontalSpacing);
        setVerticalSpacing(verticalSpacing);
        setScale(scale);
        setFillStyle(fillStyle);
    }

    /**
     * Returns side 1 (above) when rotated and 2 (left) otherwise: the side where layoutNode ends
     * the incoming edge with a connector point.
     */
    protected byte computeSide(Node v) {
        try {
            return this.rotated ? (byte) 1 : (byte) 2;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Lays out v with its children already laid out. The children's bounds, padded by the
     * spacings, are packed by LayoutTool.arrange. The parent is placed relative to the packed box,
     * each child is moved into its slot, and each child gets a two-point incoming edge path.
     */
    protected NodeLayout layoutNode(Node v, byte side) {
        int flag = Flags.mode;
        // Each child slot carries the full spacing, and nodes are offset by half of it, so a node
        // sits centred in its slot. With a spacing of 40 the node is 20 from each slot edge.
        double hspace = this.horizontalSpacing * 0.5;
        double vspace = this.verticalSpacing * 0.5;
        this.context.prepare(v);
        NodeLayout parentNL;
        // holds the rotation flag when the child loop is left early, the in-degree otherwise
        int incoming;
        layout:
        {
            children:
            {
                // A leaf still gets a node layout. In the normal mode it skips child placement,
                // and only the connector step below runs.
                if (v.outDegree() == 0) {
                    parentNL = createNodeLayout(v);
                    if (flag == 0)
                        break children;
                }
                parentNL = createNodeLayout(v);
                parentNL.getBounds();
                // There is one slot per out-edge. Both loops walk the out-edges from firstOutEdge
                // in the same order, so slot i always belongs to the i-th child.
                Rectangle2D.Double[] childRects = new Rectangle2D.Double[v.outDegree()];
                Rectangle2D bb = new Rectangle2D.Double();
                int childRectCount = 0;
                Edge child = v.firstOutEdge();
                Node childNode;
                NodeLayout nl;

                while (child != null) {
                    childNode = child.target();

                    nl = getNodeLayout(childNode);
                    EdgePath path = this.context.getEdgePath(child);

                    path.clear();

                    Rectangle2D nbb = nl.getBounds();
                    if (flag != 0)
                        break;
                    try {
                        // Rotated slots keep the child's width and height; unrotated slots swap
                        // them. A 30x10 child with spacing 40 becomes a 70x50 slot when rotated
                        // and a 50x70 slot otherwise.
                        if (this.rotated)
                            childRects[childRectCount++] = new Rectangle2D.Double(0, 0, nbb
                                    .getWidth()
                                    + this.horizontalSpacing, nbb.getHeight() + this.verticalSpacing);
                        else
                            childRects[childRectCount++] = new Rectangle2D.Double(0, 0, nbb
                                    .getHeight()
                                    + this.verticalSpacing, nbb.getWidth() + this.horizontalSpacing);
                    } catch (IllegalArgumentException e) {
                        throw e;
                    }

                    child = child.nextOutEdge();
                }

                try {
                    // bb and the slot positions in childRects are read back after this call. The
                    // unrotated layout passes the reciprocal of the scale.
                    if (this.rotated)
                        LayoutTool.arrange(childRects, bb, this.scale, this.fillStyle);
                    if (!this.rotated || flag != 0)
                        LayoutTool.arrange(childRects, bb, 1.0 / this.scale,
                                this.fillStyle);
                } catch (IllegalArgumentException e) {
                    throw e;
                }
                try {
                    // Puts the parent's origin at the packed box corner, minus half the spacing.
                    // The x and y of bb are swapped when not rotated, matching the swapped slots.
                    if (this.rotated)
                        parentNL.moveBy(-parentNL.getOriginX() + bb.getX() - hspace, -parentNL.getOriginY() + bb
                                .getY()
                                - vspace);
                    if (!this.rotated || flag != 0)
                        parentNL.moveBy(-parentNL.getOriginX() + bb.getY() - hspace, -parentNL.getOriginY() + bb
                                .getX()
                                - vspace);
                } catch (IllegalArgumentException e) {
                    throw e;
                }

                int counter = 0;
                child = v.firstOutEdge();
                while (child != null) {
                    Rectangle2D.Double offset;
                    childNode = child.target();
                    nl = getNodeLayout(childNode);
                    offset = childRects[counter++];
                    incoming = this.rotated ? 1 : 0;
                    if (flag != 0)
                        break layout;
                    try {
                        // Cancels the child's current position, then puts it at its slot plus half
                        // the spacing. The unrotated case reads the slot's x and y swapped.
                        if (incoming != 0)
                            nl.moveBy(
                                    -nl.getX() + offset.x + hspace,
                                    -nl.getY() + offset.y + vspace);
                        else
                            nl.moveBy(
                                    -nl.getX() + offset.y + hspace,
                                    -nl.getY() + offset.x + vspace);
                    } catch (IllegalArgumentException e) {
                        throw e;
                    }

                    EdgePath path = this.context.getEdgePath(child);

                    path.clear();

                    try {
                        // Rotated paths run horizontally at the slot's y. Unrotated paths run
                        // vertically, with offset.y used as the x coordinate. Both run from the
                        // parent's source point to the child's anchor.
                        if (this.rotated) {
                            path.addPoint(this.context
                                    .getSourcePoint(child)
                                    .x, offset.y);
                            path.addPoint(nl.getAnchorX(), offset.y);
                        } else {
                            path.addPoint(offset.y,
                                    this.context.getSourcePoint(child).y);
                            path.addPoint(offset.y, nl.getAnchorY());
                        }
                    } catch (IllegalArgumentException e) {
                        throw e;
                    }

                    // The path must be complete before it is attached to the child and the edge is
                    // bound.
                    nl.setIncomingPath(path);
                    nl.bindEdge(this.context, child);

                    parentNL.addChild(nl);
                    child = child.nextOutEdge();
                    if (flag != 0)
                        break;
                }
            }
            // Reached after a full child pass or for a leaf. The connector below is only drawn
            // when v has an in-edge.
            incoming = v.inDegree();
        }

        if (incoming > 0) {
            // Only the first in-edge positions the connector.
            Point targetPoint = this.context.getTargetPoint(v.firstInEdge());
            try {
                switch (side) {
                    // Side 1 adds a point above the node at the incoming x. Side 2 adds a point
                    // left of it at the incoming y. Any other side adds nothing.
                    case 1:
                        parentNL.addConnectorPoint(targetPoint.x, parentNL.getY() - vspace);
                        parentNL.closeConnector();
                        if (flag == 0)
                            return parentNL;
                        // falls through
                    case 2:
                        parentNL.addConnectorPoint(parentNL.getX() - hspace, targetPoint.y);
                        parentNL.closeConnector();
                        return parentNL;
                    default:
                        return parentNL;
                }
            } catch (IllegalArgumentException e) {
                throw e;
            }
        }
        return parentNL;
    }

    /**
     * Determines if the tree is laid out rotated.
     * 
     * @return	true if the layout is rotated;
     * 			false otherwise.
     * @see		#setRotated(boolean)
     */
    public boolean isRotated() {
        return this.rotated;
    }

    /**
     * Defines if the tree is laid out rotated.
     * 
     * @param rotated	true if the layout is rotated;
     * 					false otherwise.
     * @see		#isRotated()
     */
    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    /**
     * Retrieves the vertical spacing between nodes belonging to different levels.
     * 
     * @return	the vertical spacing between nodes.
     * @see		#setVerticalSpacing(double)
     */
    public double getVerticalSpacing() {
        return this.verticalSpacing;
    }

    /**
     * Defines the vertical spacing between nodes belonging to different levels.
     * 
     * @param verticalSpacing	the vertical spacing between nodes; must not be negative
     * @see #getVerticalSpacing()
     * @see #getHorizontalSpacing()
     */
    public void setVerticalSpacing(double verticalSpacing) {
        try {
            // Zero is allowed; only a negative spacing throws.
            if (verticalSpacing < 0)
                throw new IllegalArgumentException();
        } catch (IllegalArgumentException e) {
            throw e;
        }
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * Retrieves the horizontal spacing between nodes.
     * 
     * @return the horizontal spacing between nodes.
     * @see #setHorizontalSpacing(double)
     */
    public double getHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    /**
     * Defines the horizontal spacing between nodes.
     * 
     * @param horizontalSpacing The horizontal spacing between nodes; must not be negative.
     * @see #getHorizontalSpacing()
     * @see #getVerticalSpacing()
     */
    public void setHorizontalSpacing(double horizontalSpacing) {
        try {
            if (horizontalSpacing < 0)
                throw new IllegalArgumentException();
        } catch (IllegalArgumentException e) {
            throw e;
        }
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * Retrieves the scaling factor.
     * 
     * @return the scaling factor.
     * @see #setScale(double)
     */
    public double getScale() {
        return this.scale;
    }

    /**
     * Defines the scaling factor.
     * 
     * @param scale	the scaling factor; must be positive.
     * @see #getScale()
     */
    public void setScale(double scale) {
        try {
            // Zero is rejected too, because layoutNode divides 1.0 by the scale.
            if (scale <= 0)
                throw new IllegalArgumentException();
        } catch (IllegalArgumentException e) {
            throw e;
        }
        this.scale = scale;
    }

    /**
     * Returns the fill style.
     * Possible values are:
     * <ul>
     * <li> {@link #FILL_STYLE_1} (default)	</li>
     * <li> {@link #FILL_STYLE_2}			</li>
     * <li> {@link #FILL_STYLE_3}			</li>
     * <li> {@link #FILL_STYLE_4}			</li>
     * </ul>
     * 
     * @return	the fill style.
     * @see		#setFillStyle(byte)
     */
    public byte getFillStyle() {
        return this.fillStyle;
    }

    /**
     * Determines the fill style.
     * 
     * @param fillStyle			one of
     * <ul>
     * <li> {@link #FILL_STYLE_1}			</li>
     * <li> {@link #FILL_STYLE_2}			</li>
     * <li> {@link #FILL_STYLE_3}			</li>
     * <li> {@link #FILL_STYLE_4}			</li>
     * </ul>
     * @see		#getFillStyle()
     */
    public void setFillStyle(byte fillStyle) {
        try {
            // Only the four declared constants are accepted. Any other byte throws with the value
            // in the message, and the field keeps its previous value.
            switch (fillStyle) {
                case FILL_STYLE_1:
                case FILL_STYLE_2:
                case FILL_STYLE_3:
                case FILL_STYLE_4:
                    this.fillStyle = fillStyle;
                    if (Flags.mode != 0) {
                        break;
                    }
                    return;
                default:
                    break;
            }
            throw new IllegalArgumentException(
                    "Unknown fill style: "
                            + fillStyle);
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * A new comparator is built on each call, from the negated rotation flag.
     */
    public Comparator getComparator() {
        return new PositionComparator(!isRotated());
    }
}
