/*
 * Checks that SelectionAction, clicked from a popup menu on the view's canvas, opens every
 * selected folder node and leaves other nodes as they were. folder makes folders through the
 * GraphAdapter, and inner fills them through their inner graphs. perform wraps the action in a
 * JPopupMenu item whose invoker is the canvas and resets the repaint counter before clicking, so
 * repaints counts only the updateView calls that the action causes. member finds a node by its
 * parent and its x coordinate, which is how opened content is located after it has moved.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graph.base.Node;
import graph.base.NodeCursor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

import app.graph.ui.hierarchy.GraphAdapter;
import app.reflect.NodeList;
import v.B.t.FoldableRealizer;

public class SelectionActionTest {

    private final Graph graph = new Graph();
    private final GraphAdapter groups = new GraphAdapter(graph);
    /**
     * A one-element array, so that the anonymous GraphView subclass can increment the count.
     */
    private final int[] repaints = {0};
    private final GraphView view = new GraphView(graph) {
        public void updateView() {
            repaints[0]++;
            super.updateView();
        }
    };

    private Node folder(double x, double y) {
        Node folder = (Node) groups.createInnerNode(graph);
        graph.setLocation(folder, x, y);
        return folder;
    }

    private Node inner(Node folder, double x, double y) {
        Graph inner = groups.getInnerGraph(folder);
        Node v = inner.createNode();
        inner.setLocation(v, x, y);
        return v;
    }

    /**
     * Performs the action from an item of a popup menu shown on the view's canvas.
     */
    private void perform(SelectionAction action) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem item = menu.add(action);
        // The invoker is the view's canvas, as it would be when the popup is shown on that canvas.
        menu.setInvoker(view.getCanvas());
        repaints[0] = 0;
        item.doClick();
    }

    /**
     * Returns the first node whose parent is group and whose x is exactly x, or null when none
     * matches.
     */
    private Node member(Node group, double x) {
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (groups.getParent(nc.node()) == group && graph.getX(nc.node()) == x) {
                return nc.node();
            }
        }
        return null;
    }

    @Test
    public void opensTheSelectedFoldersAndMovesTheirContentToTheirFormerCentre() {
        Node a = folder(100, 100);
        Graph innerA = groups.getInnerGraph(a);
        innerA.createEdge(inner(a, 0, 0), inner(a, 50, 20));
        CompositeNodeRealizer realizerA = (CompositeNodeRealizer) graph.getRealizer(a);
        // A new folder starts closed.
        assertTrue(((FoldableRealizer) realizerA.getRealizer(0)).isClosed());
        // folder b lies in a group, whose bounds policy is off while b opens
        Node group = (Node) groups.createGroupNode(graph);
        Node b = folder(300, 100);
        inner(b, 10, 10);
        NodeList members = new NodeList();
        members.add(b);
        groups.applyGroup(members, group);
        // plain is neither a folder nor selected, so it must stay untouched and unselected.
        Node plain = graph.createNode();
        graph.setSelected(a, true);
        graph.setSelected(b, true);
        boolean[] parentFits = {true};
        SelectionAction action = new SelectionAction();
        // beforeAction runs for a node about to be opened; for b it records whether the enclosing
        // group's bounds policy is on at that moment, which must be false.
        action.setListener(new DefaultNodeActionListener() {
            public void beforeAction(v.graph.Node node) {
                if (node == b) {
                    parentFits[0] = graph.getRealizer(group).getBoundsPolicy().isEnabled();
                }
            }
        });

        perform(action);

        assertFalse(groups.isFolder(a));
        assertTrue(groups.isGroupNode(a) && groups.isGroupNode(b));
        assertSame(realizerA.getRealizer(0), realizerA.getDefaultRealizer());
        assertFalse(((FoldableRealizer) realizerA.getRealizer(0)).isClosed());
        // Seven nodes: a, b, the group, a's two inner nodes, b's inner node and plain; the edge
        // inside a is the only edge.
        assertEquals(7, graph.nodeCount());
        assertEquals(1, graph.edgeCount());
        // a's content spans (0, 0) to (80, 50); the group now starts at a's former centre
        assertEquals(115, graph.getX(a), 1e-9);
        assertEquals(115, graph.getY(a), 1e-9);
        assertEquals(80, graph.getWidth(a), 1e-9);
        // The inner node at (50, 20) lands at (165, 135), its offsets added to the group's start
        // at 115.
        assertEquals(135, graph.getY(member(a, 165)), 1e-9);
        assertEquals(115, graph.getY(member(a, 115)), 1e-9);
        // b's content starts at its only node's (10, 10), so that node lands on b's former centre
        // at 315 by 115.
        assertEquals(115, graph.getY(member(b, 315)), 1e-9);
        assertEquals(315, graph.getX(b), 1e-9);
        assertFalse(parentFits[0]);
        // Once the action is done, the group's bounds policy is on again.
        assertTrue(graph.getRealizer(group).getBoundsPolicy().isEnabled());
        assertTrue(graph.isSelected(a) && graph.isSelected(b));
        assertFalse(graph.isSelected(plain));
        assertEquals(2, repaints[0]);
    }

    @Test
    public void aSelectionWithoutFoldersChangesNothing() {
        Node a = folder(100, 100);
        inner(a, 0, 0);
        Node plain = graph.createNode();
        graph.setLocation(plain, 40, 40);
        graph.setSelected(plain, true);

        perform(new SelectionAction());

        assertTrue(groups.isFolder(a));
        assertEquals(2, graph.nodeCount());
        assertEquals(100, graph.getX(a), 1e-9);
        assertEquals(40, graph.getX(plain), 1e-9);
        assertTrue(graph.isSelected(plain));
        // A selection without folders causes no updateView call at all.
        assertEquals(0, repaints[0]);
    }
}
