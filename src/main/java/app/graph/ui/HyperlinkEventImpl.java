package app.graph.ui;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

/**
 * A hyperlink event of a link in an HTML label, which it names.
 */
public class HyperlinkEventImpl extends HyperlinkEvent {
  private final LabelModel label;

  public HyperlinkEventImpl(Object source, EventType type, URL url, String description,
                            Element sourceElement, LabelModel label) {
    super(source, type, url, description, sourceElement);
    // The label is kept as given; the other fields go to HyperlinkEvent.
    this.label = label;
  }

  /**
   * Returns the label whose link the event is about.
   */
  public LabelModel getLabel() {
    return label;
  }
}
