/*
 * Renders HTML label text through one shared Swing component that is reconfigured for each label:
 * the shared JLabel in label mode, and in pane mode either the given JEditorPane or the shared
 * one. A label's size is its component's preferred size, grown for icon labels toward the size of
 * their realizer, minus insets and icon space. Hyperlinks are handled per mode. Pane mode
 * translates mouse input into the pane while a temporary HyperlinkListener scope is registered.
 * Label mode finds the anchor under the mouse in the JLabel's HTML view and fires ACTIVATED,
 * ENTERED and EXITED itself. Several methods read NodeRealizer.enabled, which makes them continue
 * past points where they would otherwise return.
 */
package app.graph.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import app.graph.geom.Coordinate;

/**
 * Renderer that uses Swing to render the label with HTML markup, either
 * with a <code>JLabel</code> or with a <code>JEditorPane</code>.
 */
public class HtmlLabelRenderer extends AbstractRenderer implements Painter, Sizer, Hoverable {
   /**
    * The last hovered link is kept under this key as a client property of the shared JLabel, so it
    * survives between calls.
    */
   private static final String LINK_CONTEXT_KEY =
         "y.view.HtmlLabelConfiguration.LINK_CONTEXT";

   /**
    * The no-argument constructor picks MODE_LABEL; the JEditorPane constructor picks MODE_PANE.
    */
   private static final byte MODE_LABEL = 0;
   private static final byte MODE_PANE = 1;

   /**
    * The pane is first laid out at this size, so the preferred size read next starts from a fixed
    * size and not from whatever size the shared pane kept from the previous label.
    */
   private static final Dimension UNIT_SIZE = new Dimension(1, 1);

   private final JEditorPane pane;
   private final byte mode;

   /**
    * Creates a new instance of HtmlLabelRenderer.
    */
   public HtmlLabelRenderer() {
      this(MODE_LABEL, null);
   }

   /**
    * Creates a new instance of HtmlLabelRenderer.
    *
    * @param pane The <code>JEditorPane</code> to use for rendering text.
    */
   public HtmlLabelRenderer(JEditorPane pane) {
      // A null pane is allowed; createComponent then falls back to the shared editor pane from
      // RenderResources.
      this(MODE_PANE, pane);
   }

   private HtmlLabelRenderer(final byte mode, final JEditorPane pane) {
      super();
      this.mode = mode;
      this.pane = pane;
   }

   /**
    * The returned component is shared and is overwritten by the next call, so callers must use it
    * before configuring another label.
    */
   protected JComponent createComponent(LabelModel label) {
      RenderResources rr = RenderResources.getInstance();
      if (mode == MODE_PANE) {
         final JEditorPane sharedEditor = (pane == null) ? rr.editorPane : pane;
         applyToPane(sharedEditor, label);
         return sharedEditor;
      } else {
         final JLabel sharedLabel = rr.label;
         applyToLabel(sharedLabel, label);
         return sharedLabel;
      }
   }

   void applyToLabel(JLabel sharedLabel, LabelModel label) {
      // Clearing the text first makes the later setText a real property change even when the text
      // matches the previous label's, so the HTML view is rebuilt after the new font is in place.
      sharedLabel.setText("");
      sharedLabel.setFont(label.font);
      sharedLabel.setText(label.text);
      sharedLabel.setBackground(label.backgroundColor);
      sharedLabel.setForeground(label.textColor);

      // For a LabelWithIcon, this preferred size may still grow; the result becomes the component
      // size.
      Dimension labelSize = sharedLabel.getPreferredSize();
      if (label instanceof LabelWithIcon) {
         expandForContent((LabelWithIcon) label, labelSize);
      }
      sharedLabel.setSize(labelSize.width, labelSize.height);
   }

   void applyToPane(JEditorPane sharedEditor, LabelModel label) {
      // Only LabelWithIcon labels can grow toward their realizer.
      boolean fit2Realizer = (label instanceof LabelWithIcon);

      sharedEditor.setEditable(false);
      sharedEditor.setText("");
      sharedEditor.setText(label.text);
      sharedEditor.setFont(label.font);
      sharedEditor.setBackground(label.backgroundColor);
      sharedEditor.setForeground(label.textColor);
      sharedEditor.setBorder(null);
      sharedEditor.setOpaque(false);

      // Two passes: a preferred size is computed at 1x1 and grown, then the pane is laid out at
      // that size and measured again. Wrapped HTML can change height at the new width, so the
      // growth is applied again.
      sizePane(sharedEditor, UNIT_SIZE);
      Dimension paneSize = sharedEditor.getPreferredSize();

      if (fit2Realizer) {
         expandForContent((LabelWithIcon) label, paneSize);
      }

      sizePane(sharedEditor, paneSize);
      paneSize = sharedEditor.getPreferredSize();

      if (fit2Realizer) {
         expandForContent((LabelWithIcon) label, paneSize);
      }

      setPaneBounds(sharedEditor, paneSize);
   }

   private static void setPaneBounds(JEditorPane sharedEditor, Dimension paneSize) {
      sharedEditor.setBounds(0, 0, paneSize.width, paneSize.height);
      // Sizing the root view together with the bounds keeps the view's layout consistent with the
      // component size used for painting and hit testing.
      sharedEditor.getUI().getRootView(sharedEditor).setSize(paneSize.width, paneSize.height);
   }

   private static void sizePane(JEditorPane sharedEditor, Dimension paneSize) {
      sharedEditor.setSize(paneSize.width, paneSize.height);
      sharedEditor.getUI().getRootView(sharedEditor).setSize(paneSize.width, paneSize.height);
   }

   /**
    * The extra space is the insets plus the icon space. With the flag unset, policy 2 grows the
    * height, 3 grows both dimensions, 1 grows the width, and 4 or any other value leaves the size
    * unchanged. With the flag set, each case runs into the later ones.
    */
   private static void expandForContent(final LabelWithIcon lwi, final Dimension labelSize) {
      final boolean enabled = NodeRealizer.enabled;
      Dimension extra = new Dimension(0, 0);
      addInsets(lwi, extra);
      addIconSize(lwi, extra);

      NodeRealizer r;
      switch (lwi.autoSizePolicy) {
         case 4:
            if (!enabled) return;
            // fall-through
         case 2:
            // grow the label to the realizer height
            r = lwi.getRealizer();
            // Without a realizer, the size is left as it is.
            if (r == null) return;
            // The space used by insets and icon is subtracted first. For example, a realizer
            // height of 40.7 with extra height 6 gives ceil(34.7) = 35, and the height becomes
            // the larger of 35 and the current height.
            labelSize.height = maxCeil(labelSize.height, r.getHeight() - extra.height);
            if (!enabled) return;
            // fall-through
         case 3:
            // grow the label to the realizer width and height
            r = lwi.getRealizer();
            if (r == null) return;
            // For example, a realizer width of 100 with extra width 10 gives ceil(90) = 90, and
            // the width becomes the larger of 90 and the current width.
            labelSize.width = maxCeil(labelSize.width, r.getWidth() - extra.width);
            labelSize.height = maxCeil(labelSize.height, r.getHeight() - extra.height);
            if (!enabled) return;
            // fall-through
         case 1:
            // grow the label to the realizer width
            r = lwi.getRealizer();
            if (r != null) {
               labelSize.width = maxCeil(labelSize.width, r.getWidth() - extra.width);
            }
            return;
         default:
            return;
      }
   }

   private static void addInsets(final LabelWithIcon label, final Dimension d) {
      Insets i = label.getInsets();
      // When the label has no insets, LabelModel.DEFAULT_INSETS is added instead, and the method
      // returns there while the flag is unset.
      if (i == null) {
         Insets defaults = LabelModel.DEFAULT_INSETS;
         d.width += defaults.left + defaults.right;
         d.height += defaults.top + defaults.bottom;
         if (!NodeRealizer.enabled) return;
      }
      // For example, insets of top 2, left 3, bottom 4 and right 5 add 8 to the width and 6 to the
      // height.
      d.width += i.left + i.right;
      d.height += i.top + i.bottom;
   }

   private static void addIconSize(final LabelWithIcon lwi, final Dimension d) {
      Icon icon = lwi.getIcon();
      if (icon != null) {
         byte iconGap = lwi.iconTextGap;
         // For position values 8 and 16, the icon width plus the gap is added to the width; for 2,
         // the icon height plus the gap is added to the height. With the flag set, 8 and 16 also
         // add the height. Other values add nothing.
         switch (lwi.horizontalTextPosition) {
            case 8:
            case 16:
               d.width += icon.getIconWidth() + iconGap;
               if (!NodeRealizer.enabled) return;
               // fall-through
            case 2:
               d.height += icon.getIconHeight() + iconGap;
         }
      }
   }

   /**
    * The fractional part is rounded up. For example, maxCeil(10, 12.1) is 13.
    */
   private static int maxCeil(int a, double b) {
      return Math.max(a, (int)Math.ceil(b));
   }

   /**
    * {@inheritDoc}
    */
   public void dispatchHyperlink(
         final LabelModel label,
         final MouseState e,
         final HyperlinkListener linkListener) {

      // Pane mode forwards the event into the editor pane; label mode tracks hover links. With the
      // flag set, pane mode does both.
      if (mode == MODE_PANE) {
         handleMouseEvent(label, e, linkListener);
         if (!NodeRealizer.enabled) return;
      }
      handleHoverLink(label, e, linkListener);
   }

   /**
    * Tracks the hyperlink under the mouse for labels rendered with a
    * <code>JLabel</code> and notifies the given listener about activated,
    * entered and exited links.
    */
   private void handleHoverLink(
         final LabelModel label,
         final MouseState e,
         final HyperlinkListener linkListener) {

      // In pane mode this yields a JEditorPane, so the JLabel branch is skipped and nothing
      // happens.
      final JComponent component = createComponent(label);
      if (component instanceof JLabel) {
         // Swing stores the HTML view of a JLabel under the "html" client property; plain-text
         // labels have none and are ignored.
         Object obj = component.getClientProperty("html");
         if (obj instanceof View) {
            LinkContext lastLink = (LinkContext) component.getClientProperty(LINK_CONTEXT_KEY);
            // On first use, an empty context is created and stored on the shared component, so
            // hover state carries over between calls.
            if (lastLink == null) {
               lastLink = new LinkContext(null);
               component.putClientProperty(LINK_CONTEXT_KEY, lastLink);
            }

            View view = (View) obj;
            Document document = view.getDocument();
            if (document instanceof HTMLDocument) {
               final HTMLDocument htmlDocument = (HTMLDocument) document;

               // When no anchor is under the point, both href and element stay null.
               LinkContext link = findLinkAt(view, htmlDocument, label, e.getX(), e.getY());

               switch (e.getId()) {
                  // A click copies the found link into the stored context and fires ACTIVATED only
                  // when an anchor was hit and a listener is given. With the flag set, the code
                  // then reaches the move check, but the stored and found links are now equal, so
                  // no further events fire.
                  case MouseEvent.MOUSE_CLICKED:
                     // fire activated event
                     lastLink.href = link.href;
                     lastLink.element = link.element;
                     if (lastLink.element != null && linkListener != null) {
                        linkListener.hyperlinkUpdate(new HyperlinkEventImpl(
                              e.getSource(),
                              HyperlinkEvent.EventType.ACTIVATED,
                              resolveUrl(htmlDocument.getBase(), lastLink.href),
                              lastLink.href,
                              lastLink.element,
                              label)
                        );
                        if (!NodeRealizer.enabled) return;
                     } else {
                        return;
                     }
                     // fall-through
                  case MouseEvent.MOUSE_MOVED:
                     // fire entered/exited event
                     if (link.element != lastLink.element &&
                           (link.href == null ? null != lastLink.href : !link.href.equals(lastLink.href))) {
                        // A change needs both a different element and a different href, with null
                        // compared safely. Then EXITED fires for the old href, the new link is
                        // stored, and ENTERED fires for the new href. For example, moving from an
                        // anchor onto plain text fires only EXITED.
                        if (lastLink.href != null && linkListener != null) {
                           linkListener.hyperlinkUpdate(new HyperlinkEventImpl(
                                 e.getSource(),
                                 HyperlinkEvent.EventType.EXITED,
                                 resolveUrl(htmlDocument.getBase(), lastLink.href),
                                 lastLink.href,
                                 lastLink.element,
                                 label)
                           );
                        }

                        lastLink.href = link.href;
                        lastLink.element = link.element;
                        if (lastLink.href != null && linkListener != null) {
                           linkListener.hyperlinkUpdate(new HyperlinkEventImpl(
                                 e.getSource(),
                                 HyperlinkEvent.EventType.ENTERED,
                                 resolveUrl(htmlDocument.getBase(), lastLink.href),
                                 lastLink.href,
                                 lastLink.element,
                                 label)
                           );
                        }
                     }
                     break;
                  // Other event ids leave the stored link unchanged.
                  default:
                     return;
               }
            }
         }
      }
   }

   /**
    * The href is resolved against the document base. Non-file URLs, null hrefs and hrefs that are
    * not fragments are returned as resolved. For example, base file:/docs/page.html with "#top"
    * gives a file path starting with the base path, so the URL is returned unchanged. Otherwise
    * the fragment is re-resolved against the base file path. If parsing fails, null is returned.
    */
   private URL resolveUrl(URL base, final String href) {
      URL url;
      try {
         url = new URL(base, href);
         if (href == null || !"file".equals(url.getProtocol())) {
            return url;
         }
         if (!href.startsWith("#")) {
            return url;
         }
         String path = base.getFile();
         String resolvedPath = url.getFile();
         if (path == null || resolvedPath == null || resolvedPath.startsWith(path)) {
            return url;
         }
         url = new URL(base, path + href);
      } catch (MalformedURLException ex) {
         url = null;
      }
      return url;
   }

   /**
    * Walks the character runs from offset 0, each one starting at the exclusive end offset of the
    * one before, and records the anchor whose painted shape contains (x, y). With
    * NodeRealizer.enabled set, the walk continues, so the last match wins.
    */
   private LinkContext findLinkAt(final View view, final HTMLDocument document,
                                  final LabelModel label, final double x, final double y) {
      boolean enabled = NodeRealizer.enabled;
      final LinkContext link = new LinkContext(null);
      final Rectangle2D rect = getTextBounds(label);
      // The walk ends once the next start offset reaches the document's end position.
      final int documentEnd = document.getEndPosition().getOffset();
      for (Element element = document.getCharacterElement(0); element != null; ) {
         Object o = element.getAttributes().getAttribute(HTML.Tag.A);
         if (o instanceof AttributeSet) {
            try {
               // Passing the text bounds as the allocation maps the run to its painted shape in
               // the same coordinates as the mouse position.
               Shape elementBounds = view.modelToView(element.getStartOffset(),
                     Position.Bias.Forward, element.getEndOffset(), Position.Bias.Backward, rect);
               if (elementBounds.contains(x, y)) {
                  final AttributeSet attrs = (AttributeSet) o;
                  link.href = (String) attrs.getAttribute(HTML.Attribute.HREF);
                  link.element = element;
                  // With the flag unset, the first hit is returned at once.
                  if (!enabled) return link;
               }
            } catch (BadLocationException ignored) {
            }
         }

         int next = element.getEndOffset();
         element = (next >= documentEnd) ? null : document.getCharacterElement(next);
      }
      return link;
   }

   /**
    * Derives the text box from the label location plus the computed offsets. measureText is then
    * called on the same array before it is passed to the rectangle.
    */
   private Rectangle2D getTextBounds(final LabelModel label) {
      final double[] insets = layoutText(label, RenderResources.getInstance().buffer);
      final Coordinate pos = label.getLocation();

      // The location is taken before measureText runs, so the rectangle's size is whatever
      // measureText leaves in the first two slots.
      double x = pos.getX() + insets[0];
      double y = pos.getY() + insets[1];

      measureText(label, insets);

      return new Rectangle2D.Double(x, y, insets[0], insets[1]);
   }

   private void handleMouseEvent(
         final LabelModel label,
         final MouseState e,
         final HyperlinkListener linkListener) {

      boolean enabled = NodeRealizer.enabled;
      RenderResources rr = RenderResources.getInstance();

      final JComponent component =  createComponent(label);
      if (component instanceof JEditorPane) {
         final JEditorPane pane = (JEditorPane) component;

         // offset for inner text box
         final double[] insets = layoutText(label, rr.buffer);
         final Coordinate pos = label.getLocation();
         // offset mouse events to text position
         int x = (int) Math.rint(e.getX() - pos.getX() - insets[0]);
         int y = (int) Math.rint(e.getY() - pos.getY() - insets[1]);

         // A synthetic move at the same point is dispatched before the press, so the pane's hover
         // state matches where the press lands.
         if (MouseEvent.MOUSE_PRESSED == e.getId()) {
            // dispatch a move event before the press
            dispatchEvent(createMouseEventWithId(pane, x, y, e, MouseEvent.MOUSE_MOVED), pane);
         }

         HyperlinkListener scope = null;
         // With no listener and the flag unset, the scope stays null, and adding and removing it
         // is skipped.
         if (linkListener != null || enabled) {
            // only create listener if necessary
            scope = new LinkListenerScope(this, linkListener, e, label);
         }
         // The finally block removes the scope even if dispatching throws, so the shared pane
         // never keeps a listener bound to an earlier label or event.
         try {
            // register my own scope
            addListener(scope, pane);

            if (MouseEvent.MOUSE_MOVED == e.getId() ||
                MouseEvent.MOUSE_DRAGGED == e.getId()) {
               dispatchEvent(createMouseEvent(pane, x, y, e), pane);
               // With the flag set, moves and drags are dispatched to the pane twice.
               if (enabled) {
                  dispatchEvent(createMouseEvent(pane, x, y, e), pane);
               }
            } else {
               dispatchEvent(createMouseEvent(pane, x, y, e), pane);
            }
         } finally {
            // unregister scope
            removeListener(scope, pane);
         }
      }
   }

   private void addListener(HyperlinkListener ll, JEditorPane source) {
      if (ll != null) {
         source.addHyperlinkListener(ll);
      }
   }

   private void removeListener(HyperlinkListener ll, JEditorPane source) {
      if (ll != null) {
         source.removeHyperlinkListener(ll);
      }
   }

   private MouseEvent createMouseEvent(final JComponent source, final int x, final int y,
                                       final MouseState e) {
      return createMouseEventWithId(source, x, y, e, e.getId());
   }

   private MouseEvent createMouseEventWithId(final JComponent source, final int x, final int y,
                                             final MouseState e, final int type) {
      // Time, modifiers, click count, popup trigger and button are copied from the MouseState;
      // only the coordinates and possibly the id differ.
      return new MouseEvent(source, type, e.getWhen(), e.getModifiers(), x, y,
            e.getClickCount(), e.isPopupTrigger(), e.getButton());
   }

   private static void dispatchEvent(MouseEvent event, JComponent source) {
      // Component.dispatchEvent delivers the event directly to the pane instead of queuing it, so
      // any link events it triggers reach the registered scope before removeListener runs.
      source.dispatchEvent(event);
   }
}
