package app.graph.ui;

import v.reflect.Element;

/**
 * Links an element, a member of the connection, into the walk: it is handed on.
 */
final class LinkStep extends NodeStep {
  LinkStep(ConnectorTraversal owner, Element connection, Element element) {
    // The connection is not kept; only the element is handed on.
    super(owner, element);
  }
}
