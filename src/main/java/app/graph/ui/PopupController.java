package app.graph.ui;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import diagram.base.Edge;
import diagram.base.EdgeCursor;
import diagram.base.Node;
import diagram.base.NodeCursor;

/**
 * Mode that shows context popup menus for the graph elements under the mouse.
 */
public abstract class PopupController extends ViewMode {

    /**
     * When set, the mouse release hands control back to the parent mode.
     */
    private Runnable pendingAction;

    /* Hit types. */
    public static final int NODE = 0;
    /**
     * These values are only labels; the order of checks in getHitType decides which one wins.
     */
    public static final int BEND = 1;
    public static final int EDGE_LABEL = 2;
    public static final int EDGE = 3;
    public static final int NODE_LABEL = 4;
    public static final int PAPER = 5;
    public static final int SELECTION = 6;
    public static final int NONE = 7;
    public static final int NODE_PORT = 8;


    private boolean popupEnabled = true;

    private boolean pressed;
    
    private boolean interactive = true;
    
    public PopupController() {
    }

    public PopupController(MouseInputEditor editor) {
        super(editor);
    }
    
    public void mousePressed(MouseEvent e) {
        pressed = true;
        // A right-button press also counts, because on some platforms the popup trigger arrives
        // only on release.
        if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e ) ) {
            lastPressEvent = e;
            showContextMenu(translateX(e.getX()), translateY(e.getY()));
        }
    }

    public void reactivateParent() {
        super.reactivateParent();
    }

    public void mouseReleased( MouseEvent e) {
        pressed = false;
        if( this.pendingAction != null ) reactivateParent();
    }

    protected int getHitType(HitInfo hitInfo, double x, double y ) {
        // Checked in a fixed order: bends and labels lying over a node or edge are shadowed by the
        // node or edge test.
        if (isNodeHit(hitInfo, x, y)) {
            return NODE;
        } else if (isBendHit(hitInfo, x, y)) {
            return BEND;
        } else if (isEdgeLabelHit(hitInfo, x, y)) {
            return EDGE_LABEL;
        } else if (isEdgeHit(hitInfo, x, y)) {
            return EDGE;
        } else if( isNodePortHit(hitInfo, x, y ) ) {
            return NODE_PORT;
        } else if (isNodeLabelHit(hitInfo , x, y)) {
            return NODE_LABEL;
        } else if (isPaperHit(hitInfo , x, y)) {
            // Paper and selection are complementary, so NONE is reached only when neither test
            // passes.
            return PAPER;
        } else if (isSelectionHit(hitInfo , x, y)) {
            return SELECTION;
        }
        return NONE;
    }

    protected void applyHitAction(HitInfo hitInfo, double x, double y, int hitType ) {
        final Graph graph = getGraph();
        switch (hitType) {
            case NODE:
                clearSelection(graph);
                setNodeSelected(graph, hitInfo.getHitNode(), true );
                break;
            case EDGE:
                clearSelection(graph);
                setEdgeSelected(graph, hitInfo.getHitEdge(), true );
                break;
            case BEND:
                clearSelection(graph);
                setBendSelected(graph, hitInfo.getHitBend(), true );
                break;
            case NODE_PORT:
                clearSelection(graph);
                setPortSelected(graph, hitInfo.getHitPort(), true );
                break;
            case NODE_LABEL:
                clearSelection(graph);
                setLabelSelected(graph, hitInfo.getHitNodeLabel(), true );
                break;
            case EDGE_LABEL:
                clearSelection(graph);
                setLabelSelected(graph, hitInfo.getHitEdgeLabel(), true );
                break;
            case PAPER:
                clearSelection(graph);
                break;
            case SELECTION:
            case NONE:
            default:
                break;
        }
    }

    protected boolean isSelectable(final Graph graph) {
        // True only while nothing is selected, which makes an empty-area click count as paper.
        return graph.isSelectionEmpty();
    }

    protected void clearSelection(final Graph graph) {
        graph.unselectAll();
    }

    protected void setPortSelected(final Graph graph, final LabelNode hit, final boolean selected) {
        hit.setSelected( selected);
    }

    protected void setNodeSelected(final Graph graph, final Node hit, final boolean selected) {
        graph.setSelected(hit, selected);
    }

    protected void setLabelSelected(final Graph graph, final LabelModel hit, final boolean selected) {
        graph.setLabelSelected(hit, selected);
    }

    protected void setEdgeSelected(final Graph graph, final Edge hit, final boolean selected) {
        graph.setSelected(hit, selected );
    }

    protected void setBendSelected(final Graph graph, final Bend hit, final boolean selected) {
        hit.setSelected( selected );
    }

    protected void showContextMenu(double x, double y) {
        final Graph graph = getGraph();
        final PopupListener finish = new PopupListener( this );
        
        final HitInfo hitInfo = getHitInfo(x, y);
        final int hitType = getHitType(hitInfo, x, y);
        final JPopupMenu jpm = getPopup(hitInfo, x, y, hitType);
        // An empty menu is treated like no menu: control goes back to the parent mode at once.
        if( jpm == null || jpm.getComponentCount() == 0 ) {
            reactivateParent();
            return;
        }
        // Added before the menu is shown, so closing it triggers the listener.
        jpm.addPopupMenuListener( finish );
        if( popupEnabled ) {
            // Selection changes before the menu opens, so menu actions can act on the selection.
            applyHitAction(hitInfo, x, y, hitType);
        }
        graph.updateViews();
        showPopup(jpm, x, y);
    }

    protected JPopupMenu getPopup(final HitInfo hitInfo, double x, double y, int hitType) {
        switch (hitType) {
            case NODE:
                return getNodePopup(hitInfo.getHitNode());
            case EDGE:
                return getEdgePopup(hitInfo.getHitEdge());
            case BEND:
                return getBendPopup(hitInfo.getHitBend());
            case NODE_PORT:
                return getNodePortPopup(hitInfo.getHitPort());
            case NODE_LABEL:
                return getNodeLabelPopup(hitInfo.getHitNodeLabel());
            case EDGE_LABEL:
                return getEdgeLabelPopup(hitInfo.getHitEdgeLabel());
            case PAPER:
                return getPaperPopup(x, y);
            case SELECTION:
                return getSelectionPopup(x, y);
            case NONE:
            default:
                break;
        }
        return null;
    }

    protected void showPopup(JPopupMenu jpm, double x, double y) {
        view.openPopup(jpm, x, y);
    }

    /**
     * Creates a popup menu.
     * @param item the node for which the menu shall be created.
     * @return the popup menu.
     */
    public JPopupMenu getNodePopup(final Node item) {
        final JPopupMenu jpm = new JPopupMenu();
        return jpm;
    }

    /**
     * Creates a popup menu.
     * @param item the bend for which the menu shall be created.
     * @return the popup menu.
     */
    public JPopupMenu getBendPopup(final Bend item) {
        final JPopupMenu jpm = new JPopupMenu();
        return jpm;
    }

    /**
     * Creates a popup menu.
     * @param item the edge for which the menu shall be created.
     * @return the popup menu.
     */
    public JPopupMenu getEdgePopup(final Edge item) {
        final JPopupMenu jpm = new JPopupMenu();
        return jpm;
    }

    /**
     * Creates a popup menu.
     * @param x the x-coordinate for which the menu shall be created.
     * @param y the y-coordinate for which the menu shall be created.
     * @return the popup menu.
     */
    public JPopupMenu getPaperPopup(double x, double y) {
        final JPopupMenu jpm = new JPopupMenu();
        return jpm;
    }

    /**
     * Creates a popup menu.
     * @param x the x-coordinate for which the menu shall be created.
     * @param y the y-coordinate for which the menu shall be created.
     * @return the popup menu.
     */
    public JPopupMenu getSelectionPopup(double x, double y) {
        final JPopupMenu jpm = new JPopupMenu();
        return jpm;
    }

    /**
     * Creates a popup menu.
     * @param item the edge label for which the menu shall be created.
     * @return the popup menu.
     */
    public JPopupMenu getEdgeLabelPopup(final EdgeLabel item) {
        final JPopupMenu jpm = new JPopupMenu();
        return jpm;
    }

    /**
     * Creates a popup menu.
     * @param item the node port for which the menu shall be created.
     * @return the popup menu.
     */
    public JPopupMenu getNodePortPopup(final LabelNode item) {
        final JPopupMenu jpm = new JPopupMenu();
        return jpm;
    }

    /**
     * Creates a popup menu.
     * @param item the node label for which the menu shall be created.
     * @return the popup menu.
     */
    public JPopupMenu getNodeLabelPopup(final LabelWithIcon item) {
        final JPopupMenu jpm = new JPopupMenu();
        return jpm;
    }

    /**
     * Enables/disables selecting the hit element before the popup is shown.
     * (It is enabled by default.)
     * @param enabled determines whether the popup menu shall be enabled or not.
     * @see #getPopupEnabled
     */
    public void setPopupEnabled(boolean enabled) {
        this.popupEnabled = enabled;
    }

    /**
     * Returns whether the popup menu is enabled.
     */
    public boolean getPopupEnabled() {
        return this.popupEnabled;
    }

    private boolean isNodeHit(final HitInfo hitInfo, double x, double y) {
        final NodeCursor c = getGraph().selectedNodes();
        final Node node = hitInfo.getHitNode();
        // In non-interactive mode a node counts as hit only while no node is selected, so with one
        // selected the click falls through to a later hit type.
        return getInteractive() ?
            ( node != null && c.size() <= 1) :
            ( node != null && c.size() == 0 );
    }

    private boolean isEdgeHit(final HitInfo hitInfo, double x, double y) {
        final EdgeCursor c = getGraph().selectedEdges();
        // With two or more edges selected, a hit edge no longer counts and the click falls
        // through.
        return hitInfo.getHitEdge() != null && c.size() <= 1;
    }

    private boolean isBendHit(final HitInfo hitInfo, double x, double y) {
        return hitInfo.getHitBend() != null;
    }
    private boolean isNodePortHit(final HitInfo hitInfo, double x, double y) {
        return hitInfo.getHitPort() != null;
    }
    private boolean isNodeLabelHit(final HitInfo hitInfo, double x, double y) {
        return hitInfo.getHitNodeLabel() != null;
    }

    private boolean isEdgeLabelHit(final HitInfo hitInfo, double x, double y) {
        return hitInfo.getHitEdgeLabel() != null;
    }

    private boolean isPaperHit(final HitInfo hitInfo, double x, double y) {
        return isSelectable(getGraph());
    }

    private boolean isSelectionHit(final HitInfo hitInfo, double x, double y) {
        return !isSelectable(getGraph());
    }
    
            
    /**
     * If set to true (the default), a node counts as hit while at most one
     * node is selected; otherwise only while no node is selected.
     */
    public void setInteractive( boolean interactive ){
        this.interactive = interactive;
    }
    
    public boolean getInteractive(){
        return this.interactive;
    }

    static Runnable setPendingAction(PopupController popupController, Runnable pendingAction) {
        // Returns the assigned value, so callers can chain it.
        return popupController.pendingAction = pendingAction;
    }

    static Runnable getPendingAction(PopupController popupController) {
        return popupController.pendingAction;
    }
    static boolean isPressed( PopupController p ){
        return p.pressed;
    }
}
