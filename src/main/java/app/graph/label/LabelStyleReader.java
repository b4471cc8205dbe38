package app.graph.label;

import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import app.graph.ColorParser;
import app.graph.ui.EdgeLabel;
import app.graph.ui.Graph;
import app.graph.ui.LabelModel;
import app.graph.ui.LabelWithIcon;
import app.graph.ui.NodeRealizer;
import app.util.Log;
import app.util.ObjectRegistry;

/**
 * Reads the attributes of a label element and applies them to a label.
 */
public class LabelStyleReader extends XmlElement {
  /**
   * Label model names and their internal codes.
   */
  public static final Map labelModels = new HashMap(11);
  static {
    // applyTo passes these codes to setModel. It also uses 4 ("free"), 1 ("internal") and 5
    // ("eight_pos") directly.
    labelModels.put("free", new Byte((byte) 4));
    labelModels.put("sides", new Byte((byte) 3));
    labelModels.put("corners", new Byte((byte) 0));
    labelModels.put("eight_pos", new Byte((byte) 5));
    labelModels.put("sandwich", new Byte((byte) 2));
    labelModels.put("internal", new Byte((byte) 1));
    labelModels.put("edge_opposite", new Byte((byte) 6));
  }

  /**
   * Compass positions of node labels and their internal codes.
   */
  public static final Map compassPositions = new HashMap(11);

  static {
    // These codes do not overlap internalPositions, which applyTo checks first. "c" exists only
    // there.
    compassPositions.put("n", new Byte((byte) 108));
    compassPositions.put("nw", new Byte((byte) 104));
    compassPositions.put("ne", new Byte((byte) 105) );
    compassPositions.put("w", new Byte((byte) 111));
    compassPositions.put("e", new Byte((byte) 110));
    compassPositions.put("sw", new Byte((byte) 107));
    compassPositions.put("s", new Byte((byte) 109));
    compassPositions.put("se", new Byte((byte) 106));
  }

  /**
   * Anchor positions of node labels and their internal codes.
   */
  public static final Map internalPositions = new HashMap(11);
  static {
    internalPositions.put("c", new Byte((byte) 100));
    internalPositions.put("t", new Byte((byte) 102));
    internalPositions.put("tl", new Byte((byte) 117));
    internalPositions.put("tr", new Byte((byte) 118));
    internalPositions.put("r", new Byte((byte) 116));
    internalPositions.put("l", new Byte((byte) 115));
    internalPositions.put("bl", new Byte((byte) 119));
    internalPositions.put("b", new Byte((byte) 101));
    internalPositions.put("br", new Byte((byte) 120));
  }
  /**
   * Edge label model names and their internal codes.
   */
  public static final Map sliderModels = new HashMap(23);
  static {
    sliderModels.put("centered", new Byte((byte) 1));
    sliderModels.put("center_slider", new Byte((byte) 5));
    sliderModels.put("side_slider", new Byte((byte) 6));
    sliderModels.put("free", new Byte((byte) 4));
    sliderModels.put("two_pos", new Byte((byte) 0));
    sliderModels.put("three_center", new Byte((byte) 3));
    sliderModels.put("six_pos", new Byte((byte) 2));
  }
  /**
   * Edge label positions and their internal codes.
   */
  public static final Map labelPositions = new HashMap(23);
  static {
    labelPositions.put("center", new Byte((byte) 12));
    labelPositions.put("tcentr", new Byte((byte) 18));
    labelPositions.put("scentr", new Byte((byte) 17));
    labelPositions.put("anywhere", new Byte((byte) 99));
    labelPositions.put("stail", new Byte((byte) 15));
    labelPositions.put("ttail", new Byte((byte) 16));
    labelPositions.put("tail", new Byte((byte) 11));
    labelPositions.put("shead", new Byte((byte) 13));
    labelPositions.put("thead", new Byte((byte) 14));
    labelPositions.put("head", new Byte((byte) 10));
  }

  /**
   * Edge label anchor names and their internal codes.
   */
  public static final Map anchorCodes = new HashMap(20);
  static {
    // Each code is a base (anywhere 0, source 1, target 2, center 4) ORed with a side flag
    // (on_edge 32, left 64, right -128, the byte form of 128). Example: target_left is 2 | 64 =
    // 66, and target_right is (byte)(2 | 128) = -126.
    anchorCodes.put("target", new Byte((byte) 2));
    anchorCodes.put("target_right", new Byte((byte) -126));
    anchorCodes.put("target_left", new Byte((byte) 66));
    anchorCodes.put("target_on_edge", new Byte((byte) 34));

    anchorCodes.put("source", new Byte((byte) 1));
    anchorCodes.put("source_right", new Byte((byte) -127));
    anchorCodes.put("source_left", new Byte((byte) 65));
    anchorCodes.put("source_on_edge", new Byte((byte) 33));

    anchorCodes.put("center", new Byte((byte) 4));
    anchorCodes.put("center_right", new Byte((byte) -124));
    anchorCodes.put("center_left", new Byte((byte) 68));
    anchorCodes.put("center_on_edge", new Byte((byte) 36));

    anchorCodes.put("anywhere", new Byte((byte) 0));
    anchorCodes.put("left", new Byte((byte) 64));
    anchorCodes.put("right", new Byte((byte) -128));
    anchorCodes.put("on_edge", new Byte((byte) 32));
  }

  /**
   * Sets the current properties.
   * @param properties the attributes
   */
  public void setProperties(Map properties) {
    // Stores the given map itself without copying it, so later changes to that map are seen here.
    this.properties = properties;
  }

  /**
   * Deletes all properties.
   */
  public void clearProperties() {
    // Replaces the map rather than emptying it, so a map handed in earlier through setProperties
    // keeps its entries.
    properties = new HashMap(23);
  }

  /**
   * Sets the current properties in the given label model.
   * @param model the label model to be updated
   */
  public void applyTo(LabelModel model) {
    // An empty attribute leaves the matching label setting unchanged. Only non-empty values are
    // applied.
    String text = getAttribute("text");
    if (!"".equals(text)) {
      model.setText(text);
    }
    text = getAttribute("configuration");
    if (!"".equals(text)) {
      model.setConfiguration(text);
    }
    text = getAttribute("fill");
    if (!"".equals(text)) {
      model.setFillColor(ColorParser.parse(text));
    }
    text = getAttribute("color");
    if (!"".equals(text)) {
      model.setTextColor(ColorParser.parse(text));
    }
    text = getAttribute("outline");
    if (!"".equals(text)) {
      model.setOutlineColor(ColorParser.parse(text));
    }
    text = getAttribute("fontSize");
    if (!"".equals(text)) {
      model.setFontSize(getIntAttribute("fontSize"));
    }
    text = getAttribute("fontStyle");
    if (!"".equals(text)) {
      model.setFontStyle(parseFontStyle(text));
    }
    text = getAttribute("fontName");
    if (!"".equals(text)) {
      model.setFontName(text);
    }
    text = getAttribute("alignment");
    if (!"".equals(text)) {
      model.setAlignment(parseAlignment(text));
    }
    text = getAttribute("rotationAngle");
    if (!"".equals(text)) {
      model.setRotationAngle(getDoubleAttribute("rotationAngle"));
    }
    text = getAttribute("visible");
    if (!"".equals(text)) {
      model.setVisible(getBooleanAttribute("visible"));
    }
    text = getAttribute("icon");
    if (!"".equals(text)) {
      // The icon base URL comes from the owning graph. For any other label type the context is
      // null, and only an absolute location yields an icon.
      Graph gr = null;
      if (model instanceof LabelWithIcon) {
        gr = ((LabelWithIcon)model).getNodeOwner().getGraph();
      }
      else if (model instanceof EdgeLabel) {
        gr = ((EdgeLabel)model).getEdgeOwner().getGraph();
      }
      URL url = resolveIconUrl(text, gr == null ? null : gr.getBaseUrl());
      if (url != null) {
        model.setIcon(new ImageIcon(url));
      }
    }
    text = getAttribute("horizontalTextPosition");
    if (!"".equals(text)) {
      model.setHorizontalTextPosition(parseHorizontalPosition(text));
    }
    text = getAttribute("verticalTextPosition");
    if (!"".equals(text)) {
      model.setVerticalTextPosition(parseVerticalPosition(text));
    }

    text = getAttribute("iconTextGap");
    if (!"".equals(text)) {
      // Narrowed to a byte, so gaps above 127 wrap; for example, 200 becomes -56.
      model.setIconTextGap((byte) getIntAttribute("iconTextGap"));
    }

    // Set on every call, even when the attribute is absent, unlike the settings above.
    model.setUnderlined(getBooleanAttribute("underlineText"));

    // Both keys must be present. A parse failure is logged and leaves the user data as it was.
    // LinkageError is caught separately because it is not an Exception.
    if (properties.containsKey("userdata") && properties.containsKey("userdataclass")) {
        String userDataText = getAttribute("userdata");
        String userDataClassName = getAttribute("userdataclass");
        try {
            final Object userData = ObjectRegistry.getInstance().readObject(userDataText, Class.forName(resolveClassName(userDataClassName)));
            model.setUserData(userData);
        } catch (Exception e) {
            Log.log("Could not parse userdata " + userDataText + " [" + userDataClassName + "] " + e);
        } catch (LinkageError e) {
            Log.log("Could not parse userdata " + userDataText + " [" + userDataClassName + "] " + e);
        }

    }

    if (properties.containsKey("autoSizePolicy"))
      model.setAutoSizePolicy(parseAutoSizePolicy(getAttribute("autoSizePolicy")));

    // The content size is applied only when both width and height are given.
    if (properties.containsKey("contentWidth") && properties.containsKey("contentHeight"))
      model.setContentSize(getDoubleAttribute("contentWidth"), getDoubleAttribute("contentHeight"));

    text = getAttribute("anchor");
    // Anchor order: an internal position forces model 1 ("internal"). A compass position uses the
    // model attribute or defaults to 5 ("eight_pos"). Anything else keeps the model attribute
    // unless x and y are given.
    if (model instanceof LabelWithIcon) {
      LabelWithIcon label = (LabelWithIcon) model;
      Object o = internalPositions.get(text);
      if (o instanceof Byte) {
        label.setModel((byte) 1);
        label.setAnchor((Byte) o);
      }
      else if ((o = compassPositions.get(text)) instanceof Byte) {
        if (properties.containsKey("model")) {
          Byte b = (Byte) labelModels.get(getAttribute("model"));
          // An unknown model name looks up null and leaves the model unchanged.
          if (b instanceof Byte)
                label.setModel(b.byteValue());
        } else
          label.setModel((byte) 5);

        label.setAnchor((Byte) o);
      }
      else {
        if (properties.containsKey("model")) {
          Byte b = (Byte) labelModels.get(getAttribute("model"));
          if (b instanceof Byte)
            label.setModel(b.byteValue());
        }

        //If x and y are defined, use the free model with an offset to the realizer
        if (properties.containsKey("x") && properties.containsKey("y")) {

          // x and y override any model attribute. The offset is relative to the realizer: x 120
          // with the realizer at 100 gives 20. Without a realizer the model still changes, but no
          // offset is set.
          label.setModel((byte) 4);
          NodeRealizer r = label.getRealizer();
          if (r != null) {
            double distx = getDoubleAttribute("x") - r.getX();
            double disty = getDoubleAttribute("y") - r.getY();
            label.setOffset(distx, disty);
          }
        }
      }
      if (properties.containsKey("borderDistance"))
        label.setBorderDistance(getDoubleAttribute("borderDistance"));
    }
    else if (model instanceof EdgeLabel) {
      EdgeLabel label = (EdgeLabel) model;
      if (properties.containsKey("model")) {
        Object o = sliderModels.get(getAttribute("model"));
        if (o instanceof Byte) {
          label.setModel(((Byte) o).byteValue());
        }
      }

      // A position key ends the method whether or not the name is known, so x and y are then
      // ignored. An unknown name sets no anchor.
      if (properties.containsKey("position")) {
        Object o = labelPositions.get(getAttribute("position"));
        if (o instanceof Byte) {
          label.setAnchor((Byte) o);
          return;
        }
        else {
            return;
        }
      }
      if (properties.containsKey("x") && properties.containsKey("y")) {
        final Object edgePosition = label.findPosition(getDoubleAttribute("x"),
                getDoubleAttribute("y"));
        // When findPosition finds nothing, the edge position stays as it was.
        if (edgePosition != null) {
            label.setEdgePosition(edgePosition);
        }
      }
    }
  }

  /**
   * Resolves the String <code>classname</code> into a classname.
   *
   * @param classname name of the class or a mapping name
   * @return the resolved class name
   */
   protected String resolveClassName(String classname) {
       return ClassResolver.resolve(classname);
   }

  /**
   * Converts a String into an auto size policy flag.
   * @param text the actual string
   * @return the internal flag
   */
  public static byte parseAutoSizePolicy(String text) {
    // Any other text, including the empty string, gives 0.
    if (text.equals("node_size")) {
      return 3;
    }
    else if (text.equals("none")) {
      return 4;
    }
    else if (text.equals("node_width")) {
      return 1;
    }
    else if (text.equals("node_height")) {
      return 2;
    }
    else
      return 0;
  }
  /**
   * Converts a String into a font-style.
   * @param text the actual string
   * @return the internal font-style
   */
  public static int parseFontStyle(String text) {
    // Font.BOLD | Font.ITALIC is 1 | 2 = 3. Unknown text gives Font.PLAIN.
    if (text.equals("bolditalic")) {
      return Font.BOLD | Font.ITALIC;
    }
    else if (text.equals("bold")) {
      return Font.BOLD;
    }
    else if (text.equals("italic")) {
      return Font.ITALIC;
    }
    else
      return Font.PLAIN;
  }

  /**
   * Converts a String into an horizontal-position flag.
   * @param text the actual string
   * @return the internal align-flag
   */
  public static byte parseHorizontalPosition(String text) {
    // Unknown text gives 2. All returned flags are distinct powers of two.
    if (text.equals("left")) {
        return 8;
    }
    else if (text.equals("right")) {
      return 16;
    }
    else if (text.equals("left_aligned")) {
        return 32;
    }
    else if (text.equals("right_aligned")) {
        return 64;
    }
    else
      return 2;
  }

  /**
   * Converts a String into an Vertical-position flag.
   * @param text the actual string
   * @return the internal align-flag
   */
  public static byte parseVerticalPosition(String text) {
    // Any text other than "top" or "center" gives 4.
    if (text.equals("top")) {
        return 1;
    }
    else if (text.equals("center")) {
        return 2;
    }
    else
      return 4;
  }
  /**
   * Converts a String into an Alignment-flag.
   * @param text the actual string
   * @return the internal align-flag
   */
  public static byte parseAlignment(String text) {
    // Any text other than "left" or "right" gives 1.
    if (text.equals("left")) {
      return 0;

    }
    else if (text.equals("right")) {
      return 2;
    }
    else
      return 1;
  }

    /**
     * Tries to parse an URL, but if the URL is not absolute, the context is used to resolve an absolute URL.
     *
     * @param location the URL text
     * @param context the URL used to resolve a relative location
     * @return the URL, or null if it cannot be parsed
     */
  URL resolveIconUrl(final String location, final URL context) {
    URL url;
    try {
      // An absolute location is tried first, otherwise it is resolved against context. A null
      // context cannot resolve a relative location, so null is returned and no icon is set.
      url = new URL(location);
    } catch (MalformedURLException e) {
        try {
      url = new URL(context, location);
        } catch (MalformedURLException e1) {
            url = null;
        }
    }
    return url;
  }

}
