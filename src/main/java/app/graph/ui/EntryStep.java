package app.graph.ui;

import v.reflect.Element;

/**
 * Enters an element: when it is a group node, its members are walked next.
 */
final class EntryStep extends GroupStep {
  EntryStep(ConnectorTraversal owner, Element element) {
    // Only forwards to GroupStep; this class adds no state of its own.
    super(owner, element);
  }
}
