package app.graph.ui;

import javax.swing.text.Element;

/**
 * The link of an HTML label under the mouse: its href and its anchor element, null for none.
 */
final class LinkContext {
  String href;
  /**
   * Null until set; the constructor takes only the href.
   */
  Element element;

  LinkContext(String href) {
    this.href = href;
  }
}
