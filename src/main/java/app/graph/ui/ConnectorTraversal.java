package app.graph.ui;

import app.graph.ui.hierarchy.GraphAdapter;
import v.reflect.Element;

/**
 * Visits the members of a group node, each entered right after it is linked, so that the members of
 * a group among them come next; one element per step.
 */
public final class ConnectorTraversal extends Traversal {
  final GraphAdapter model;

  public ConnectorTraversal(GraphAdapter model, Element group, Visitor visitor) {
    super(model, visitor);
    this.model = model;
    // The first step visits the members of the given group.
    steps.add(membersOf(group));
  }

  Step membersOf(Object group) {
    return new ConnectorIterator(this, (Element) group);
  }
}
