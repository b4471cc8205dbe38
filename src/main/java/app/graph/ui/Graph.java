package app.graph.ui;

import graph.base.Edge;
import graph.base.EdgeCursor;
import graph.base.Node;
import graph.base.NodeCursor;
import graph.layout.LayoutGraph;

import java.awt.geom.Point2D;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.base.Cursor;
import app.graph.base.GraphEvent;
import app.graph.base.GraphListener;
import app.graph.ui.hierarchy.GraphAdapter;
import app.reflect.EdgeOwner;

/**
 * The graph of a view: each node has a NodeRealizer that holds its box and labels, each edge a
 * EdgeRealizer that holds its bend points and labels. It keeps named data values and the URL that
 * relative references of its document resolve against.
 */
public class Graph extends LayoutGraph implements EntryWriter, UpdatableGraph, EditableGraph,
    EdgeOwner, app.graph.base.GraphModel {
  /**
   * Keyed by node and by edge; a node without an entry makes getX, setLocation and the like throw.
   */
  private final HashMap<Object, NodeRealizer> nodeRealizers = new HashMap<Object, NodeRealizer>();
  private final HashMap<Object, EdgeRealizer> edgeRealizers = new HashMap<Object, EdgeRealizer>();
  private final HashMap<String, Object> data = new HashMap<String, Object>();
  private final RealizerFactory factory = new RealizerFactory();
  private URL baseUrl;
  private GraphAdapter hierarchy;

  public Node createNode() {
    // getNodeFactory and getRealizerFactory return the same factory.
    return createNode(getNodeFactory().createDefault());
  }

  public Node createNode(NodeRealizer realizer) {
    // The realizer is set before NODE_CREATED fires, so listeners can read it.
    Node v = super.createNode();
    setRealizer(v, realizer);
    fireGraphEvent(GraphEvent.NODE_CREATED, v);
    return v;
  }

  public Edge createEdge(Node source, Node target) {
    Edge e = super.createEdge(source, target);
    // As for nodes, the realizer exists before EDGE_CREATED fires.
    setRealizer(e, getRealizerFactory().createEdgeRealizer());
    fireGraphEvent(GraphEvent.EDGE_CREATED, e);
    return e;
  }

  public Edge createEdge(app.reflect.Node source, app.reflect.Node target) {
    return createEdge((Node) source, (Node) target);
  }

  public NodeRealizer getRealizer(app.reflect.Node v) {
    return nodeRealizers.get(v);
  }

  public void setRealizer(app.reflect.Node v, NodeRealizer realizer) {
    // Points the realizer at this graph before storing it.
    realizer.graph = this;
    nodeRealizers.put(v, realizer);
  }

  public EdgeRealizer getEdgeRealizer(app.reflect.Edge e) {
    return edgeRealizers.get(e);
  }

  public void setRealizer(app.reflect.Edge e, EdgeRealizer realizer) {
    realizer.graph = this;
    // Edge realizers also learn their edge; apply() finds the old realizer through realizer.edge.
    realizer.edge = (Edge) e;
    edgeRealizers.put(e, realizer);
  }

  public RealizerFactory getNodeFactory() {
    return factory;
  }

  public RealizerFactory getRealizerFactory() {
    return factory;
  }

  public URL getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(URL url) {
    baseUrl = url;
  }

  /**
   * Returns the groups and nested graphs this graph takes part in, or null.
   */
  public GraphAdapter getHierarchy() {
    return hierarchy;
  }

  public void setHierarchy(GraphAdapter hierarchy) {
    this.hierarchy = hierarchy;
  }

  public void write(String key, Object value) {
    // A repeated key overwrites the earlier value.
    data.put(key, value);
  }

  public Object getData(String key) {
    return data.get(key);
  }

  public double getX(Node v) {
    return getRealizer(v).getX();
  }

  public double getY(Node v) {
    return getRealizer(v).getY();
  }

  public double getWidth(Node v) {
    return getRealizer(v).getWidth();
  }

  public double getHeight(Node v) {
    return getRealizer(v).getHeight();
  }

  public void setLocation(Node v, double x, double y) {
    getRealizer(v).setLocation(x, y);
  }

  public void setSize(Node v, double width, double height) {
    getRealizer(v).setSize(width, height);
  }

  public List<Point2D.Double> getPoints(Edge e) {
    return getEdgeRealizer(e).getPoints();
  }

  public void setPoints(Edge e, List<Point2D.Double> points) {
    getEdgeRealizer(e).setPoints(points);
  }

  /**
   * Insertion-ordered, so the selected-item cursors keep selection order; selecting an item again
   * keeps its first place.
   */
  private final LinkedHashSet<Object> selection = new LinkedHashSet<Object>();
  private final ArrayList<GraphView> views = new ArrayList<GraphView>();

  public boolean isSelectionEmpty() {
    return selection.isEmpty();
  }

  public void unselectAll() {
    for (Object item : selection) {
      // Labels carry their own flag, which is cleared along with the set.
      if (item instanceof LabelModel) {
        ((LabelModel) item).selected = false;
      }
    }
    selection.clear();
  }

  public void setSelected(diagram.base.Node v, boolean selected) {
    select(v, selected);
  }

  public void setSelected(diagram.base.Edge e, boolean selected) {
    select(e, selected);
  }

  public void setLabelSelected(LabelModel label, boolean selected) {
    // Flag and set change together; select alone would leave the label's flag as it was.
    label.selected = selected;
    select(label, selected);
  }

  /**
   * Adds the item (a node, edge, label or bend) to the selection or takes it out.
   */
  void select(Object item, boolean selected) {
    if (selected) {
      selection.add(item);
    } else {
      selection.remove(item);
    }
  }

  public boolean isSelected(Object item) {
    return selection.contains(item);
  }

  /**
   * Returns the selected nodes in the order they were selected.
   */
  public NodeCursor selectedNodes() {
    // Built from a new list at each call, so later selection changes do not alter this cursor.
    return new NodeCursor(selected(Node.class));
  }

  public EdgeCursor selectedEdges() {
    return new EdgeCursor(selected(Edge.class));
  }

  private ArrayList<Object> selected(Class<?> type) {
    ArrayList<Object> list = new ArrayList<Object>();
    for (Object item : selection) {
      if (type.isInstance(item)) {
        list.add(item);
      }
    }
    return list;
  }

  /**
   * Registers a view that shows this graph, so that updateViews repaints it.
   */
  void addView(GraphView view) {
    views.add(view);
  }

  public void updateViews() {
    for (GraphView view : views) {
      view.updateView();
    }
  }

  /**
   * Returns the names of the data values.
   */
  public Set<String> getDataKeys() {
    // A live view of the keys: later writes show up in it, and removing a key removes its value.
    return data.keySet();
  }

  private final ArrayList<ViewItem> items = new ArrayList<ViewItem>();
  private int updateDepth;

  /**
   * Opens an update; updates nest until the matching endUpdate.
   */
  public void beginUpdate() {
    // Only counts the depth; with as many endUpdate as beginUpdate calls it returns to 0.
    updateDepth++;
  }

  public void endUpdate() {
    updateDepth--;
  }

  /**
   * Removes the bend points of every edge, so that a layout starts from straight edges.
   */
  public void reset() {
    for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
      // Each edge gets its own new empty list.
      setPoints(ec.edge(), new ArrayList<Point2D.Double>());
    }
  }

  /**
   * Adds an item, such as a view, that is updated after the graph was laid out.
   */
  public void addItem(ViewItem item) {
    items.add(item);
  }

  public Cursor items() {
    return new graph.base.SequenceCursor(items);
  }

  public void unselect(v.graph.NodeCursor nodes) {
    // Uses up the given cursor; it is left past its end.
    for (; nodes.isValid(); nodes.next()) {
      select(nodes.node(), false);
    }
  }

  public v.geom.Position getCenter(app.reflect.Node v) {
    // A new Position at each call, from the node's centre at that moment.
    return new v.geom.Position(getCenterX((Node) v), getCenterY((Node) v));
  }

  /**
   * Returns the node that has the realizer, or null.
   */
  public Node getNode(NodeRealizer realizer) {
    // A linear search over all nodes, comparing realizers by identity.
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
      if (getRealizer(nc.node()) == realizer) {
        return nc.node();
      }
    }
    return null;
  }

  /**
   * Returns the selected segments of edge paths in the order they were selected.
   */
  public SegmentCursor selectedSegments() {
    // The list is taken once, so the cursor walks the selection as it was at this call.
    final ArrayList<Object> list = selected(Segment.class);
    return new SegmentCursor() {
      private int pos;

      public boolean ok() {
        return pos < list.size();
      }

      public Segment current() {
        return (Segment) list.get(pos);
      }

      public void next() {
        pos++;
      }
    };
  }

  private final ArrayList<GraphListener> listeners = new ArrayList<GraphListener>();
  private final ArrayList<Graph2DListener> graph2DListeners = new ArrayList<Graph2DListener>();

  public void addGraphListener(GraphListener listener) {
    listeners.add(listener);
  }

  public void addGraph2DListener(Graph2DListener listener) {
    graph2DListeners.add(listener);
  }

  /**
   * Tells the graph listeners of a change of the node, edge or port, of one of the types of
   * GraphEvent.
   */
  public void fireGraphEvent(int type, Object data) {
    GraphEvent event = new GraphEvent(this, type, data);
    // Iterates a copy, so a listener may add listeners during delivery; those added then hear only
    // later events.
    for (GraphListener listener : new ArrayList<GraphListener>(listeners)) {
      listener.onGraphEvent(event);
    }
  }

  /**
   * Puts the node back and tells the listeners; a node being created has no realizer yet, and
   * createNode tells of it once it has one. So does reinsertEdge for an edge.
   */
  public void reinsertNode(Node v) {
    // Checked before the call, so the event fires only when the node was out of the graph.
    boolean had = contains(v);
    super.reinsertNode(v);
    if (!had && getRealizer(v) != null) {
      fireGraphEvent(GraphEvent.NODE_CREATED, v);
    }
  }

  public void reinsertEdge(Edge e) {
    boolean had = contains(e);
    super.reinsertEdge(e);
    if (!had && getEdgeRealizer(e) != null) {
      fireGraphEvent(GraphEvent.EDGE_CREATED, e);
    }
  }

  public void removeNode(Node v) {
    // Firing only when present keeps a repeated remove from sending a second NODE_REMOVED.
    boolean had = contains(v);
    super.removeNode(v);
    if (had) {
      fireGraphEvent(GraphEvent.NODE_REMOVED, v);
    }
  }

  public void removeEdge(Edge e) {
    boolean had = contains(e);
    super.removeEdge(e);
    if (had) {
      fireGraphEvent(GraphEvent.EDGE_REMOVED, e);
    }
  }

  /**
   * Hides the edge if it is in the graph and puts it back if it is not.
   */
  public void toggle(app.reflect.Edge edge) {
    Edge e = (Edge) edge;
    // Goes through removeEdge and reinsertEdge, so listeners get EDGE_REMOVED, or EDGE_CREATED
    // when the edge has a realizer.
    if (contains(e)) {
      removeEdge(e);
    } else {
      reinsertEdge(e);
    }
  }

  public boolean contains(v.reflect.GraphNode v) {
    return contains((Node) v);
  }

  /**
   * Makes the realizer its edge's own and tells the listeners: the edge changed when it had another
   * realizer, it was updated when the realizer was already its own.
   */
  public void apply(EdgeRealizer realizer) {
    // Read before setRealizer replaces it, to tell a change from an update.
    EdgeRealizer old = getEdgeRealizer(realizer.edge);
    setRealizer(realizer.edge, realizer);
    // Graph2D listeners hear first, with old and new realizer under "realizer"; graph listeners
    // follow.
    GraphChangeEvent event = new GraphChangeEvent(this, realizer.edge, "realizer", old, realizer);
    for (Graph2DListener listener : new ArrayList<Graph2DListener>(graph2DListeners)) {
      listener.onGraph2DEvent(event);
    }
    // The same object means updated in place; a different or null old realizer means changed.
    fireGraphEvent(old == realizer ? GraphEvent.EDGE_UPDATED : GraphEvent.EDGE_CHANGED, realizer.edge);
  }
}
