package app.graph.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Passes the hyperlink events of the editor pane that renders a label on to a listener, as events
 * of the label with the source of the mouse event that caused them.
 */
final class LinkListenerScope implements HyperlinkListener {
  private final HyperlinkListener delegate;
  private final MouseState event;
  private final LabelModel label;

  /**
   * The renderer is the one dispatching the mouse event; the scope needs nothing of it.
   */
  LinkListenerScope(HtmlLabelRenderer renderer, HyperlinkListener delegate, MouseState event,
                    LabelModel label) {
    this.delegate = delegate;
    this.event = event;
    this.label = label;
  }

  public void hyperlinkUpdate(HyperlinkEvent e) {
    // With no delegate the events are dropped.
    if (delegate != null) {
      // The source is the component that got the mouse event, not the editor pane, and the label
      // goes along with the event.
      delegate.hyperlinkUpdate(new HyperlinkEventImpl(event.getSource(), e.getEventType(),
          e.getURL(), e.getDescription(), e.getSourceElement(), label));
    }
  }
}
