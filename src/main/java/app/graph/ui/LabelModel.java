package app.graph.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.FontRenderContext;

import javax.swing.Icon;

import app.graph.geom.Coordinate;
import app.graph.geom.Frame;
import app.graph.geom.RotatedBox;

/**
 * The base of node and edge labels: text, colours, font, icon and the layout of text and icon.
 */
public class LabelModel implements Cloneable {
  /**
   * Empty rather than null, so getText returns null only after setText(null).
   */
  String text = "";
  String configuration;
  Color backgroundColor;
  Color textColor = Color.black;
  Color outlineColor;
  /**
   * setFontSize, setFontStyle and setFontName all build on the current font, so it must never be
   * null.
   */
  Font font = new Font("Dialog", Font.PLAIN, 12);
  /** 0 left, 1 center, 2 right */
  byte alignment = 1;
  double rotationAngle;
  boolean visible = true;
  Icon icon;
  /** 2 center, 8 left, 16 right, 32 left aligned, 64 right aligned */
  byte horizontalTextPosition = 2;
  /** 1 top, 2 center, 4 bottom */
  byte verticalTextPosition = 4;
  byte iconTextGap = 4;
  boolean underlined;
  Object userData;
  /** 0 default, 1 node width, 2 node height, 3 node size, 4 none */
  byte autoSizePolicy;
  double width;
  double height;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setConfiguration(String configuration) {
    this.configuration = configuration;
  }

  public Color getFill() {
    return backgroundColor;
  }

  public void setFillColor(Color color) {
    backgroundColor = color;
  }

  public Color getTextColor() {
    return textColor;
  }

  public void setTextColor(Color color) {
    textColor = color;
  }

  public void setOutlineColor(Color color) {
    outlineColor = color;
  }

  public int getFontSize() {
    return font.getSize();
  }

  public void setFontSize(int size) {
    // The float cast matters: deriveFont(int) sets the style, so without it setFontSize(12) would
    // set the style to 12 and leave the size.
    font = font.deriveFont((float) size);
  }

  public int getFontStyle() {
    return font.getStyle();
  }

  public void setFontStyle(int style) {
    font = font.deriveFont(style);
  }

  public String getFontName() {
    return font.getName();
  }

  public void setFontName(String name) {
    // Keeps the current style and size and changes only the family.
    font = new Font(name, font.getStyle(), font.getSize());
  }

  public byte getAlignment() {
    return alignment;
  }

  public void setAlignment(byte alignment) {
    this.alignment = alignment;
  }

  public void setRotationAngle(double angle) {
    rotationAngle = angle;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public Icon getIcon() {
    return icon;
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  public void setHorizontalTextPosition(byte position) {
    horizontalTextPosition = position;
  }

  public void setVerticalTextPosition(byte position) {
    verticalTextPosition = position;
  }

  public void setIconTextGap(byte gap) {
    iconTextGap = gap;
  }

  public void setUnderlined(boolean underlined) {
    this.underlined = underlined;
  }

  public void setUserData(Object data) {
    userData = data;
  }

  public void setAutoSizePolicy(byte policy) {
    autoSizePolicy = policy;
  }

  /**
   * Sets the size of the label's content box.
   */
  public void setContentSize(double width, double height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Returns a label with the same properties.
   */
  LabelModel copy() {
    try {
      // Object.clone is shallow, so the copy shares the font, colours, icon, user data, insets and
      // line cache objects with this label.
      return (LabelModel) clone();
    } catch (CloneNotSupportedException e) {
      // Cannot happen while the class implements Cloneable; it is rethrown unchecked so callers
      // need no catch.
      throw new IllegalStateException(e);
    }
  }

  public Color getOutline() {
    return outlineColor;
  }

  public double getRotationAngle() {
    return rotationAngle;
  }

  public String getConfiguration() {
    return configuration;
  }

  public byte getAutoSizePolicy() {
    return autoSizePolicy;
  }

  public double getContentWidth() {
    return width;
  }

  public double getContentHeight() {
    return height;
  }

  public Object getUserData() {
    return userData;
  }

  public boolean isUnderlineText() {
    return underlined;
  }

  public boolean isVisible() {
    return visible;
  }

  /** the insets used where a label has none */
  static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);
  /** whether text starting with <html> is rendered as HTML */
  static boolean htmlEnabled = true;
  Insets insets;
  /** the lines of plain text as measured last: one TextLine, a list of them, or null */
  Object lineCache;
  boolean selected;
  /** the upper-left corner of the label's frame */
  double x;
  double y;
  Painter painter = AbstractRenderer.INSTANCE;

  public Insets getInsets() {
    return insets;
  }

  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public Coordinate getLocation() {
    // A new Coordinate on each call; changing it does not move the label.
    return new Coordinate(x, y);
  }

  public void setPainter(Painter painter) {
    this.painter = painter;
  }

  /**
   * Returns the label's box turned by its rotation angle about the centre of its frame.
   */
  public RotatedBox getBox() {
    double angle = Math.toRadians(rotationAngle);
    double sin = Math.sin(angle);
    // The cosine is negated so that at angle 0 (sin 0, cos -1) the box starts at (x, y + height),
    // the lower-left corner of the frame.
    double cos = -Math.cos(angle);
    Frame f = getFrame();
    double cx = f.getCenterX();
    double cy = f.getCenterY();
    return new RotatedBox(cx + cos * width / 2 - sin * height / 2,
        cy - sin * width / 2 - cos * height / 2, width, height, sin, cos);
  }

  /**
   * Returns the axis-parallel bounds of the label's box.
   */
  public Frame getFrame() {
    double angle = Math.toRadians(rotationAngle);
    // Absolute values keep the frame's size positive for any angle, negative ones included.
    double sin = Math.abs(Math.sin(angle));
    double cos = Math.abs(Math.cos(angle));
    // A 40 by 20 box at 90 degrees gives a 20 by 40 frame; at 45 degrees both sides are about
    // 0.707 * 60 = 42.4.
    return new Frame(x, y, cos * width + sin * height, sin * width + cos * height);
  }

  public RotatedBox getShape() {
    return getBox();
  }

  /**
   * Paints the label's frame, then its text and icon, into the given box with its painter.
   */
  public void paintContent(Graphics2D g, double x, double y, double width, double height) {
    // The frame is painted first so that the text and icon are drawn over it.
    painter.paintFrame(this, g, x, y, width, height);
    painter.paintText(this, g, x, y, width, height);
  }

  /**
   * Whether the label is painted with the highlight frame of a selected label.
   */
  static boolean isHighlighted(LabelModel label, Graphics2D g) {
    // Only the label's selected flag counts.
    return label.selected;
  }

  static FontRenderContext getDefaultFontRenderContext() {
    // A null transform stands for the identity; antialiasing and fractional metrics are off.
    return new FontRenderContext(null, false, false);
  }
}
