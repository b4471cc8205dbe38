package example;

import graph.layout.TreeLayout;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.graph.GraphLoader;
import app.graph.ui.Bend;
import app.graph.ui.EdgeLabel;
import app.graph.ui.Graph;
import app.graph.ui.GraphView;
import app.graph.ui.LabelNode;
import app.graph.ui.LabelWithIcon;
import app.graph.ui.Mode;
import app.graph.ui.MouseTracker;
import app.graph.ui.NavigationMode;
import app.graph.ui.OverviewController;
import app.graph.ui.PopupController;
import app.graph.ui.RectangleSelector;
import app.graph.ui.ToolPalette;
import app.graph.ui.ZoomControl;
import diagram.base.Edge;
import diagram.base.Node;

/**
 * The library's example: a window with a view of the tree in tree.graphml, laid out by TreeLayout.
 * With the Navigate tool a left drag pans, a right click opens the menu of the item under the mouse;
 * Select selects the nodes in a dragged rectangle, Track draws a guide from the pressed point. The
 * box above the view sets the zoom, and the mouse wheel zooms the overview on the right.
 */
public class GraphViewerExample {

    public static void main(String[] args) throws Exception {
        Graph graph = new Graph();
        // getResource gives null when tree.graphml is not next to the class, and toString then
        // throws NullPointerException.
        new GraphLoader().load(graph, GraphViewerExample.class.getResource("tree.graphml").toString());
        // Loading and layout finish on the main thread before the Swing thread touches the graph.
        new TreeLayout().doLayout(graph);
        // Swing components are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> show(graph));
    }

    static JFrame show(Graph graph) {
        GraphView view = new GraphView(graph);
        NavigationMode navigation = new NavigationMode();
        navigation.setPopupHandler(new Menus());
        ToolPalette tools = new ToolPalette(view);
        tools.addTool("Navigate", navigation);
        tools.addTool("Select", new RectangleSelector());
        tools.addTool("Track", new MouseTracker());
        // The starting mode is kept so that clearing the box can restore it.
        Mode nodes = view.getNodeMode();
        JCheckBox hideNodes = new JCheckBox("Hide nodes");
        hideNodes.addActionListener(e -> {
            // A hidden variant of the starting mode is made on each check, never of an already
            // hidden one.
            view.setNodeMode(hideNodes.isSelected() ? nodes.hidden() : nodes);
            // The view is updated so the change of mode shows at once.
            view.updateView();
        });
        tools.add(hideNodes);
        OverviewController overview = new OverviewController(view);
        // This property lets the mouse wheel zoom the overview.
        overview.getView().putClientProperty("Overview.AllowZooming", Boolean.TRUE);
        JComboBox<String> zoomBox = new ZoomControl(view).getComponent();
        // Capping the size at the preferred size keeps the box from stretching across the tool
        // bar.
        zoomBox.setMaximumSize(zoomBox.getPreferredSize());
        tools.add(zoomBox);
        JFrame frame = new JFrame("Graph viewer");
        frame.add(tools, BorderLayout.NORTH);
        frame.add(view, BorderLayout.CENTER);
        frame.add(overview.getView(), BorderLayout.EAST);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(900, 500);
        frame.setVisible(true);
        // This runs after setVisible, when the view has its real size to fit the content into.
        view.fitContent();
        return frame;
    }

    /**
     * A menu for each kind of item; its entry names the item.
     */
    static class Menus extends PopupController {

        private static JPopupMenu menu(String text) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(text);
            return menu;
        }

        private String text(Object node) {
            Graph graph = getGraph();
            // The item must be a graph.base.Node, and the text is taken from its first label.
            return graph.getRealizer((graph.base.Node) node).getLabel(0).getText();
        }

        public JPopupMenu getNodePopup(Node item) {
            return menu("Node " + text(item));
        }

        public JPopupMenu getEdgePopup(Edge item) {
            graph.base.Edge edge = (graph.base.Edge) item;
            // With nodes labelled A and B this reads "Edge A - B".
            return menu("Edge " + text(edge.source()) + " - " + text(edge.target()));
        }

        public JPopupMenu getBendPopup(Bend item) {
            return menu("Bend");
        }

        public JPopupMenu getNodePortPopup(LabelNode item) {
            return menu("Port");
        }

        public JPopupMenu getNodeLabelPopup(LabelWithIcon item) {
            return menu("Label " + item.getText());
        }

        public JPopupMenu getEdgeLabelPopup(EdgeLabel item) {
            return menu("Edge label " + item.getText());
        }

        public JPopupMenu getPaperPopup(double x, double y) {
            // The point 12.6, 3.2 is shown as "Background at 13, 3".
            return menu("Background at " + Math.round(x) + ", " + Math.round(y));
        }

        public JPopupMenu getSelectionPopup(double x, double y) {
            Graph graph = getGraph();
            // The counts are those of the whole graph's selection, not only of the item under the
            // mouse.
            return menu("Selection of " + graph.selectedNodes().size() + " nodes, " + graph.selectedEdges().size() + " edges");
        }
    }
}
