package app.graph.ui;

import v.reflect.Element;

/**
 * Links an element, a member of the connection, into the walk: it is handed on.
 */
final class LinkStep implements Step {
  private final ConnectorTraversal owner;
  private final Element element;

  LinkStep(ConnectorTraversal owner, Element connection, Element element) {
    this.owner = owner;
    this.element = element;
  }

  public boolean hasMore() {
    owner.pending.add(element);
    return true;
  }
}
