/*
 * Forwards graph changes to a view as typed events. Each incoming event is dropped unless the
 * dispatcher is active and the event's graph is the owner's root or one of the owner's tracked
 * elements. A kept event is turned into one event object, built from the owner, the graph and the
 * event data, and posted to the sink. The switch depends on NodeRealizer.enabled: when it is
 * unset, each case posts exactly one event, and when it is set, control falls through into every
 * later case.
 */
package app.graph.ui;

import app.graph.base.GraphEdge;
import app.graph.base.GraphEvent;
import app.graph.base.GraphListener;
import app.graph.base.GraphModel;
import app.graph.base.GraphNode;
import app.graph.base.GraphPort;

final class GraphEventDispatcher implements GraphListener {
  private final ViewManager owner;
  private final EventSink sink;
  /**
   * Starts as true in the constructor; while false, onGraphEvent drops every event without
   * touching the sink.
   */
  private boolean active;

  GraphEventDispatcher(ViewManager owner, EventSink sink) {
    this.owner = owner;
    this.sink = sink;
    this.active = true;
  }

  public void onGraphEvent(GraphEvent e) {
    // Read once per call, this flag decides whether each case returns after posting or runs on
    // into the next case.
    boolean enabled = NodeRealizer.enabled;
    if (!active || !isRelevant(e.getGraph())) {
      return;
    }
    // For example, PORT_CHANGED with the flag unset posts only a PortChange; with it set, it also
    // posts an ElementChange built from the same port. Types not listed post nothing.
    switch (e.getType()) {
      case GraphEvent.NODE_CREATED:
        sink.post(new NodeCreate(owner, e.getGraph(), (GraphNode)e.getData()));
        if (!enabled) return;
      case GraphEvent.NODE_CHANGED:
        sink.post(new ElementChange(owner, e.getGraph(), (GraphNode)e.getData()));
        if (!enabled) return;
      case GraphEvent.EDGE_CREATED:
        sink.post(new EdgeCreate(owner, e.getGraph(), (GraphEdge)e.getData()));
        if (!enabled) return;
      case GraphEvent.EDGE_CHANGED:
        sink.post(new EdgeChange(owner, e.getGraph(), (GraphEdge)e.getData()));
        if (!enabled) return;
      case GraphEvent.NODE_REMOVED:
        sink.post(new NodeRemove(owner, e.getGraph(), (GraphNode)e.getData()));
        if (!enabled) return;
      case GraphEvent.EDGE_REMOVED:
        sink.post(new EdgeRemove(owner, e.getGraph(), (GraphEdge)e.getData()));
        if (!enabled) return;
      case GraphEvent.EDGE_UPDATED:
        sink.post(new EdgeUpdate(owner, e.getGraph(), (GraphEdge)e.getData()));
        if (!enabled) return;
      case GraphEvent.PORT_CHANGED:
        sink.post(new PortChange(owner, e.getGraph(), (GraphPort)e.getData()));
        if (!enabled) return;
      case GraphEvent.PORT_ELEMENT_CHANGED:
        sink.post(new ElementChange(owner, e.getGraph(), (GraphPort)e.getData()));
        return;
      // anything else is not relevant
    }
  }

  boolean isActive() {
    return active;
  }

  void setActive(boolean active) {
    this.active = active;
  }

  /**
   * A graph counts when it is the owner's root or a key in the owner's tracked-element map; events
   * from any other graph are ignored.
   */
  private boolean isRelevant(GraphModel root) {
    return root == ViewManager.rootOf(owner) || ViewManager.trackedElements(owner).containsKey(root);
  }
}
