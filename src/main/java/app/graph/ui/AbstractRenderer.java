/*
 * Measures, lays out and paints a label made of an optional Swing icon and text that is plain,
 * multi-line or HTML, and reports the label-local bounds of the icon and the text. measure splits
 * the text into lines, stores them in model.lineCache and sets the content size. measureText,
 * layoutIcon, layoutText, paintText and computeTextBounds read that cache, so measure has to run
 * again after the text, font or icon changes. Positions pass through the shared RenderResources
 * buffer, which each layout call overwrites, and the static NodeRealizer.altMode flag switches
 * many branches.
 */
package app.graph.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;

import app.graph.geom.Frame;
import app.graph.geom.Rect;

class AbstractRenderer extends AbstractSelectionPainter implements Sizer, Hoverable {

    /**
     * Shared instance. The class has no instance fields, so per-label state lives in the model and
     * in RenderResources.
     */
    static final AbstractRenderer INSTANCE = new AbstractRenderer();

    AbstractRenderer() {
    }

    /**
     * Grows r in place to the union of itself and the model's frame. Example: frame (10, 20, 30,
     * 40) and r (0, 0, 5, 5) give corners (0, 0) and (40, 60).
     */
    @Override
    public void fitBounds(LabelModel model, Rectangle2D r) {
        Frame f = model.getFrame();

        // any non empty rectangle is accepted...:
        if (r.getWidth() < 0 || r.getHeight() < 0) {
            // A negative width or height marks r as empty, so it is replaced by the frame. Outside
            // the alternate mode that is the result; in the alternate mode the union below runs on
            // the frame with itself and leaves it unchanged.
            r.setRect(f.x, f.y, f.width, f.height);

            if (!NodeRealizer.altMode) {
                return;
            }
        }

        r.setFrameFromDiagonal(
                Math.min(f.x, r.getX()),
                Math.min(f.y, r.getY()),
                Math.max(f.x + f.width, r.getX() + r.getWidth()),
                Math.max(f.y + f.height, (r.getY() + r.getHeight()))
                );
    }

    
    /**
     * Paints icon and text with the label's top-left at (lx, ly) and size w by h. The text area tw
     * by th is the measured text size when an icon is present outside the alternate mode, and
     * otherwise the label size less its insets. It drives alignment, underline length and the HTML
     * viewport.
     */
    public void paintText(LabelModel model, Graphics2D gfx, double lx, double ly, double w, double h) {
        boolean alt = NodeRealizer.altMode;
        double[] tmp, align;
        double tw, th;

        // if the icon is set, the text is layouted and painted according to the icon's bbox...
        if (model.icon != null) {
            // layout and paint the icon...
            tmp = layoutIcon(model, RenderResources.getInstance().buffer);
            // The icon offset is read from tmp before measureText reuses the same buffer for the
            // text size. Swapping these two steps would place the icon at the text's width and
            // height.
            paintIcon(gfx, model.icon, lx + tmp[0], ly + tmp[1]);
            // ...then measure the text
            measureText(model, tmp);
            tw = tmp[0];
            th = tmp[1];

            if (alt) {
                Insets insets = (model.insets == null ? LabelModel.DEFAULT_INSETS : model.insets);
                tw = w - (insets.left + insets.right);
                th = h - (insets.top + insets.bottom);
            }
        } else {
            // no additional layout needed
            Insets insets = (model.insets == null ? LabelModel.DEFAULT_INSETS : model.insets);
            tw = w - (insets.left + insets.right);
            th = h - (insets.top + insets.bottom);
        }

        if (model.text.length() > 0) {
            // Color, font and stroke are saved so the label leaves the graphics context as it
            // found it; the color is restored only when it was changed.
            Color oldColor = gfx.getColor();
            Font oldFont = gfx.getFont();
            Stroke oldStroke = gfx.getStroke();
            Color c = model.textColor;
            if (c != null) {
                gfx.setColor(c);
            }
            gfx.setFont(model.font);
            gfx.setStroke(PaintStrokes.DEFAULT);
            boolean paintLines = true;
            boolean restoreStroke = true;
            
            // HTML text is drawn by the shared JLabel through the renderer pane, clipped to tw by
            // th at the text origin. Plain lines are then drawn on top only in the alternate mode.
            if (BasicHTML.isHTMLString(model.text) && LabelModel.htmlEnabled) {
                RenderResources rr = RenderResources.getInstance();
                JComponent c2 = getHtmlComponent(model);
                double[] cache = layoutText(model, rr.buffer);
                
                lx += cache[0];
                ly += cache[1];
                // The int casts truncate toward zero, so a text origin of 10.8 paints at 10.
                SwingUtilities.paintComponent(gfx, c2, rr.rendererPane, (int) lx, (int) ly, (int) tw, (int) th);
                paintLines = alt;
            }
            // Plain lines are drawn only when the model has a text color; with a null color only
            // HTML text is painted.
            if (paintLines && c != null) {
                // paint single/multiple lines
                Object obj = model.lineCache;
                // measure caches a lone line as a TextLine and several lines as a list, so both
                // forms are handled here.
                if (obj instanceof ArrayList) {
                    ArrayList lines = (ArrayList) obj;

                    // get previously computed layout
                    align = layoutText(model, RenderResources.getInstance().buffer);

                    lx += align[0];
                    ly += align[1];

                    // Each line's baseline sits ascent below the current top, and the next line
                    // starts descent below that baseline.
                    for (int i = 0; i < lines.size(); ++i) {
                        TextLine textLine = (TextLine) lines.get(i);
                        double y1 = ly + textLine.ascent;
                        // In the alternate mode the loop stops at the first line before drawing,
                        // and the font and stroke set above stay on the context.
                        if (alt) {
                            // leaves stroke and font as set
                            restoreStroke = false;
                            break;
                        }

                        // aligns single line to left, center, right.
                        double h_offset;
                        switch (model.alignment) {
                            case 0:
                                h_offset = 0;
                                break;
                            case 1:
                                h_offset = ((tw - textLine.width) / 2.0);
                                break;
                            case 2:
                                h_offset = tw - textLine.width;
                                break;
                            default:
                                h_offset = 0;
                        }
                        // alignment by hand
                        gfx.drawString(textLine.text, (float) (lx + h_offset), (float) y1);
                        ly = y1 + textLine.descent;

                        // The underline spans the whole text width from lx, not just the line's
                        // own width, and reuses the shared Line2D from RenderResources.
                        if (model.underlined) {
                            Line2D.Double line = RenderResources.getInstance().line;
                            line.x1 = lx;
                            line.y2 = ly;
                            line.y1 = ly;
                            line.x2 = lx + tw;
                            gfx.draw(line);
                        }
                    }
                } else if (obj instanceof TextLine) {
                    // get previously computed layout
                    align = layoutText(model, RenderResources.getInstance().buffer);

                    lx += align[0];
                    ly += align[1];

                    // aligns single line to left, center, right.
                    TextLine textLine = (TextLine) obj;
                    // Same placement as one pass of the loop above, except that the alternate mode
                    // draws this line unaligned instead of skipping it.
                    double h_offset2;
                    switch (model.alignment) {
                        case 0:
                            h_offset2 = 0;
                            break;
                        case 1:
                            h_offset2 = ((tw - textLine.width) / 2.0);
                            break;
                        case 2:
                            h_offset2 = tw - textLine.width;
                            break;
                        default:
                            h_offset2 = 0;
                    }
                    // no alignment in the alternate mode
                    if (alt) {
                        h_offset2 = 0;
                    }
                    // alignment by hand
                    double y1 = ly + textLine.ascent;
                    gfx.drawString(textLine.text, (float) (lx + h_offset2), (float) y1);
                    ly = y1 + textLine.descent;
                    if (model.underlined) {
                        Line2D.Double line = RenderResources.getInstance().line;
                        line.x1 = lx;
                        line.y2 = ly;
                        line.y1 = ly;
                        line.x2 = lx + tw;
                        gfx.draw(line);
                    }
                }

            }

            // Skipped when the alternate mode left the loop early, which keeps the text font and
            // stroke on the context.
            if (restoreStroke) {
                gfx.setStroke(oldStroke);
                gfx.setFont(oldFont);
            }
            if (c != null) {
                gfx.setColor(oldColor);
            }
        }
    }

    /**
     * Paints an icon at a fractional position: the integer part goes to paintIcon and the
     * remainder to a translation, so icons that take int coordinates still land on the exact spot.
     * Example: x 3.7 gives ix 3 and a shift of about 0.7; x -2.5 gives ix -2 and a shift of -0.5.
     * The saved transform is restored afterwards.
     */
    protected void paintIcon(Graphics2D g, Icon icon, double x, double y) {
        AffineTransform at = g.getTransform();
        
        // shift by the fractional part and paint the icon at integer coordinates
        int ix = (int)x;
        int iy = (int)y;
        
        g.translate(x-ix, y-iy);
        
        icon.paintIcon(null, g, ix, iy);
        g.setTransform(at);
    }

    /**
     * Computes the text area.
     */
    private double[] computeTextBounds(LabelModel model, double w, double h) {
        // Returns {minX, minY, maxX, maxY} of the text in label coordinates, using the same layout
        // as paintText, or null when the text is empty or no line cache matches. After the branch
        // below, w and h play the role of tw and th in paintText.
        boolean alt = NodeRealizer.altMode;
        double[] tmp, align, result = null;

        if (model.icon != null) {
            tmp = layoutIcon(model, RenderResources.getInstance().buffer);
            // ...then measure the text
            measureText(model, tmp);
            if (alt) {
                Insets insets = (model.insets == null ? LabelModel.DEFAULT_INSETS : model.insets);
                w = w - (insets.left + insets.right);
                h = h - (insets.top + insets.bottom);
            } else {
                w = tmp[0];
                h = tmp[1];
            }
        } else {
            // no additional layout needed
            Insets insets = (model.insets == null ? LabelModel.DEFAULT_INSETS : model.insets);
            w = w - (insets.left + insets.right);
            h = h - (insets.top + insets.bottom);
        }
        if (model.text.length() > 0) {
            // For HTML the box is the text origin plus the whole text area, not the shared label's
            // preferred size.
            if (BasicHTML.isHTMLString(model.text) && LabelModel.htmlEnabled) {
                align = layoutText(model, RenderResources.getInstance().buffer);
                double lx = align[0];
                double ly = align[1];
                
                result = new double[] {lx, ly, lx + w, ly + h};
            } else {
                Object obj = model.lineCache;
                if (obj instanceof ArrayList) {
                    ArrayList lines = (ArrayList) obj;

                    // get previously computed layout
                    align = layoutText(model, RenderResources.getInstance().buffer);

                    double lx = align[0];
                    double cy= align[1];

                    for (int i = 0; i < lines.size(); ++i) {
                        TextLine textLine = (TextLine) lines.get(i);
                        
                        // aligns single line to left, center, right.
                        double h_offset;
                        switch (model.alignment) {
                            case 0:
                                h_offset = 0;
                                break;
                            case 1:
                                h_offset = ((w - textLine.width) / 2.0);
                                break;
                            case 2:
                                h_offset = w - textLine.width;
                                break;
                            default:
                                h_offset = 0;
                        }
                        // no alignment in the alternate mode
                        if (alt) {
                            h_offset = 0;
                        }

                        if (result != null) {
                            result[0] = Math.min(result[0], lx + h_offset);
                            result[1] = Math.min(result[1], cy);
                            result[2] = Math.max(result[2], lx + h_offset + textLine.width);
                            result[3] = Math.max(result[3], cy + textLine.ascent + textLine.descent);
                        } else {
                            result = new double[] {lx + h_offset, cy , lx + h_offset + textLine.width, cy + textLine.ascent + textLine.descent};
                        }

                        cy += (textLine.ascent + textLine.descent);
                    }
                } else if (obj instanceof TextLine) {
                    // get previously computed layout
                    align = layoutText(model, RenderResources.getInstance().buffer);

                    double lx = align[0];
                    double cy= align[1];
                    
                    // aligns single line to left, center, right.
                    TextLine textLine = (TextLine) obj;
                    double h_offset2;
                    switch (model.alignment) {
                        case 0:
                            h_offset2 = 0;
                            break;
                        case 1:
                            h_offset2 = ((w - textLine.width) / 2.0);
                            break;
                        case 2:
                            h_offset2 = w - textLine.width;
                            break;
                        default:
                            h_offset2 = 0;
                    }
                    // no alignment in the alternate mode
                    if (alt) {
                        h_offset2 = 0;
                    }

                    result = new double[] {lx + h_offset2, cy , lx + h_offset2 + textLine.width, cy + textLine.ascent + textLine.descent};
                }
            }
        }

        // Null tells computeTextRect that there is no text box.
        return result;
    }

    /**
     * Gets the rendered bounds of the text of the given label.
     *
     * @return the text rendered bounds.
     */

    public Rect getTextRect(LabelModel model) {
        // When isMirrored() is true, the computed rectangle is passed through transformFor for
        // this model; otherwise it is returned as computed.
        if (isMirrored()) {
            return transformFor(model, computeTextRect(model));
        } else {
            return computeTextRect(model);
        }
    }

    private Rect computeTextRect(LabelModel model) {
        final double nodeHeight = model.height;
        final double nodeWidth = model.width;

        double x, y, w, h;
        double[] textBounds = null;

        // Hidden labels get text bounds only in the alternate mode.
        if (model.visible) {
            textBounds = computeTextBounds(model, nodeWidth, nodeHeight);
        } else {
            if (NodeRealizer.altMode) {
                textBounds = computeTextBounds(model, nodeWidth, nodeHeight);
            }
        }

        // Without bounds, an empty rect at the inset corner is returned, shifted by the label
        // height like a real one.
        if (textBounds == null) {
            Insets li = model.getInsets();

            if (li == null) {
                li = LabelModel.DEFAULT_INSETS;
            }

            return new Rect(li.left, li.top - nodeHeight, 0, 0);
        }

        // Bounds become x, y, width and height; y is then moved to the bottom edge minus the label
        // height. Example: bounds {2, 3, 52, 23} with height 30 give Rect(2, -7, 50, 20).
        x = textBounds[0];
        y = textBounds[1];
        w = textBounds[2] - x;
        h = textBounds[3] - y;
        y += h;
        y -= nodeHeight;

        return new Rect(x, y, w, h);
    }

    /**
     * Gets the rendered bounds of the icon of the given label.
     *
     * @return the icon rendered bounds.
     */

    public Rect getIconRect(LabelModel model) {
        // Same mirroring rule as getTextRect.
        if (isMirrored()) {
            return transformFor(model, computeIconRect(model));
        } else {
            return computeIconRect(model);
        }
    }

    private Rect computeIconRect(LabelModel model) {
        Icon icon = model.icon;

        // No icon gives an empty rect at x 0 with the same height shift.
        if (icon == null) {
            return new Rect(0, -model.height, 0, 0);
        }

        // A fresh array is passed instead of the shared buffer, so this call leaves the
        // RenderResources buffer untouched.
        double[] cache = layoutIcon(model, new double[2]);

        int h = icon.getIconHeight();
        double y = cache[1];
        // The vertical shift matches computeTextRect: top plus icon height minus label height.
        y += h;
        y -= model.height;

        return new Rect(cache[0], y, icon.getIconWidth(), h);
    }

    void measureText(LabelModel model, double[] dim) {
        boolean alt = NodeRealizer.altMode;

        double w = 0.0;
        double h = 0.0;

        if (BasicHTML.isHTMLString(model.text) && LabelModel.htmlEnabled) {
            JComponent c = getHtmlComponent(model);
            
            dim[0] = c.getWidth();
            dim[1] = c.getHeight();
            if (!alt) {
                return;
            }
        }
        Object obj = model.lineCache;
        if (obj instanceof ArrayList) {
            final ArrayList nodeLabelTextLines = (ArrayList) obj;
            // calculate layout bbox
            for (int i = nodeLabelTextLines.size() - 1; i >= 0; --i) {
                TextLine textLine = (TextLine) nodeLabelTextLines.get(i);
                // In the alternate mode the first visited line ends the method with height zero
                // and the width left as it was in dim.
                if (alt) {
                    dim[1] = h;
                    return;
                }
                if (textLine.width > w) {
                    w = textLine.width;
                }

                h += (textLine.ascent + textLine.descent);
            }
            dim[0] = w;
            dim[1] = h;
            return;
        }

        if (obj instanceof TextLine) {
            final TextLine textLine = (TextLine) obj;
            if (textLine.width > w) {
                w = textLine.width; 
            }

            h += (textLine.ascent + textLine.descent);
        }

        dim[0] = w;
        dim[1] = h;
    }

    /**
     * Returns in result the icon's top-left offset inside the label, starting from the top and
     * left insets, or null when there is no icon. result first holds the text size from
     * measureText, which the positioning reads before it is overwritten.
     */
    double[] layoutIcon(LabelModel model, double[] result) {
        boolean alt = NodeRealizer.altMode;
        // no icon to layout
        if (model.icon == null) {
            return null;
        }

        // apply insets
        Insets insets = (model.insets == null ? LabelModel.DEFAULT_INSETS : model.insets);
        double ix = insets.left;
        double iy = insets.top;

        // compute text bbox size for correct placement of icon
        measureText(model, result);
        double tw = result[0];
        double th = result[1];

        // compute icon bbox size for correct placement of text
        double iw = model.icon.getIconWidth();
        double ih = model.icon.getIconHeight();

        // With no text at all the icon-text gap is left out.
        boolean c = tw == 0 && th == 0;

        // Example: for value 2 a wider text centers the icon, so text 50 and icon 16 add 17. For
        // value 8, insets.left 2, text width 50 and gap 4 put the icon at x 56.
        if (model.horizontalTextPosition == 2 && tw > iw) {
            ix += 0.5 * (tw - iw);
        }

        if (model.horizontalTextPosition == 8) {
            ix += tw + (c ? 0 : model.iconTextGap);
        }

        // Value 64 pushes the icon to the right edge of the wider of text and icon.
        if (model.horizontalTextPosition == 64) {
            ix += Math.max(tw, iw) - iw;
        }

        if (model.verticalTextPosition == 2 && th > ih) {
            iy += 0.5 * (th - ih);
        }

        // Vertical value 1 with horizontal 2, 32 or 64 moves the icon down past the text and gap.
        // Other horizontal values, and in the alternate mode those three as well, bottom-align a
        // shorter icon with a taller text.
        if (model.verticalTextPosition == 1) {
            switch (model.horizontalTextPosition) {
                case 2:
                case 32:
                case 64:
                    iy += th + (c ? 0 : model.iconTextGap);
                    if (!alt) {
                        break;
                    }
                    // falls through in the alternate mode
                default:
                    if (th > ih) {
                        iy += th - ih;
                    }
            }
        }

        // position of icon
        result[0] = ix;
        result[1] = iy;

        return result;
    }

    /**
     * Counterpart of layoutIcon for the text: returns the text's top-left offset inside the label
     * in result, starting at the insets and moved around the icon when there is one. Example for
     * value 16: insets.left 2, icon width 16 and gap 4 put the text at x 22.
     */
    double[] layoutText(LabelModel model, double[] result) {
        boolean alt = NodeRealizer.altMode;
        // apply insets
        Insets insets = model.insets == null ? LabelModel.DEFAULT_INSETS : model.insets;
        double tx = insets.left;
        double ty = insets.top;
        // if there is an icon, text must be placed accordingly
        if (model.icon != null) {
            // compute text bbox size for correct placement of icon
            measureText(model, result);
            double tw = result[0];
            double th = result[1];

            // compute icon bbox size for correct placement of text
            double iw = model.icon.getIconWidth();
            double ih = model.icon.getIconHeight();

            boolean c = tw == 0 && th == 0;

            if (model.horizontalTextPosition == 2 && iw > tw) {
                tx += 0.5 * (iw - tw);
            }
            if (model.horizontalTextPosition == 16) {
                tx += iw + (c ? 0 : model.iconTextGap);
            }

            if (model.horizontalTextPosition == 64) {
                tx += Math.max(tw, iw) - tw;
            }

            if (model.verticalTextPosition == 2 && ih > th) {
                ty += 0.5 * (ih - th);
            }

            // Vertical value 4 with horizontal 2, 32 or 64 moves the text down past the icon and
            // gap. The other branch bottom-aligns a shorter text with a taller icon.
            if (model.verticalTextPosition == 4) {
                switch (model.horizontalTextPosition) {
                    case 2:
                    case 32:
                    case 64: {
                        ty += ih + (c ? 0 : model.iconTextGap);
                        if (!alt) {
                            break;
                        }
                    }
                    // falls through in the alternate mode
                    default:
                        if (ih > th) {
                            ty += ih - th;
                        }
                }
            }

        }

        // position of text
        result[0] = tx;
        result[1] = ty;

        return result;
    }

    /**
     * Returns the shared label, configured for rendering the given HTML label.
     */
    JComponent getHtmlComponent(LabelModel model) {
        // Every call reconfigures the one shared label, so a component returned earlier changes
        // when another model is passed in.
        RenderResources rr = RenderResources.getInstance();
        JLabel l = rr.htmlLabel;
        configureLabel(l, model);
        return l;
    }

    void configureLabel(JLabel label, LabelModel model) {
        //Note that this resets the whole string, even if only the font
        //changes.
        label.setText("");
        label.setFont(model.font);
        label.setText(model.text);
        label.setBackground(model.backgroundColor);
        label.setForeground(model.textColor);
        // The label is sized to its preferred size so that getWidth and getHeight report the HTML
        // text size used by measureText and measure.
        Dimension d = label.getPreferredSize();
        label.setSize(d.width, d.height);
    }

    /**
     * Calculates the preferred size for the label.
     */
    public void measure(LabelModel model, FontRenderContext frc) {
        // Splits the text into lines, caches them in model.lineCache, combines text and icon sizes
        // and stores the result, insets included, through setContentSize. Each TextLine is built
        // from the line, the font and the given FontRenderContext.
        boolean alt = NodeRealizer.altMode;
        // get string bbox and multiline text
        double w = 0;
        double h = 0;
        boolean splitLines = true;

        // set cache of line segments to null, empty, or set of lines
        if (BasicHTML.isHTMLString(model.text) && LabelModel.htmlEnabled) {
            model.lineCache = null;
            if (model.autoSizePolicy == 4) {
                splitLines = false;
            } else {
                JComponent c = getHtmlComponent(model);
                w =  c.getWidth();
                h =  c.getHeight();
                splitLines = alt;
            }
        }
        if (splitLines) {
            ArrayList lines = new ArrayList(5);
            int pos = 0;
            String text = model.text;
            // Splits on newline. Example: ab, newline, newline, cd yields the lines "ab", " " for
            // the empty middle, and "cd". A trailing newline adds no empty last line.
            do {
                pos = text.indexOf("\n");
                TextLine textLine;

                if (pos < 0) {

                    break;
                }
                String currentLine = text.substring(0, pos);
                if (currentLine.length() == 0) {

                    currentLine = " ";
                }
                textLine = new TextLine(currentLine, model.font, frc);
                lines.add(textLine);
                text = text.substring(pos + 1);
            } while (pos >= 0);

            if (text.length() > 0) {
                lines.add(new TextLine(text, model.font, frc));
            }

            h = 0;
            w = 0;
            // The size is the widest line by the summed line heights; in the alternate mode the
            // loop ends at once and both stay zero.
            for (int i = lines.size() - 1; i >= 0; --i) {
                TextLine textLine = (TextLine) lines.get(i);
                if (alt) {
                    break;
                }

                if (textLine.width > w) {
                    w = textLine.width;
                }
                h += (textLine.ascent + textLine.descent);

            }


            // a single line is cached as is, otherwise the list of lines
            if (lines.size() == 1 && !alt) {
                model.lineCache = lines.get(0);
            } else {
                lines.trimToSize();
                model.lineCache = lines;
            }
        }

        // get icon bbox and adjust label layout
        boolean c = w == 0 && h == 0;

        // Horizontal values 2, 32 and 64 stack icon and text: width is the larger of the two, and
        // height is the sum plus gap, or the larger when the vertical value is 2. Other values set
        // them side by side: height is the larger and width the sum plus gap. Example: text 60 by
        // 12 side by side with icon 16 by 16 and gap 4 gives 80 by 16.
        if (model.autoSizePolicy != 4 && model.icon != null) {
            switch (model.horizontalTextPosition) {
                case 2:
                case 32:
                case 64:
                    w = Math.max(w, model.icon.getIconWidth());
                    if (model.verticalTextPosition == 2) {

                        h = Math.max(h, model.icon.getIconHeight());
                    } else {
                        h += (model.icon.getIconHeight() + (c ? 0 : model.iconTextGap));
                        if (alt) {
                            h = Math.max(h, model.icon.getIconHeight());
                        }
                    }
                    if (!alt) {
                        break;
                    }
                    // falls through in the alternate mode
                default:

                    if (model.horizontalTextPosition == 32) {

                        w = Math.max(w, model.icon.getIconWidth());
                        if (model.verticalTextPosition == 2) {

                            h = Math.max(h, model.icon.getIconHeight());
                        } else {
                            h += (model.icon.getIconHeight() + (c ? 0 : model.iconTextGap));
                            if (alt) {
                                h = Math.max(h, model.icon.getIconHeight());
                            }
                        }

                        if (alt) {
                            h = Math.max(h, model.icon.getIconHeight());
                            w += (model.icon.getIconWidth() + (c ? 0 : model.iconTextGap));
                        }
                    } else {

                        h = Math.max(h, model.icon.getIconHeight());

                        w += (model.icon.getIconWidth() + (c ? 0 : model.iconTextGap));
                    }
            }
        }




        // compute preferred text size
        if (model.autoSizePolicy == 4) {

            w = model.width;
            h = model.height;
            if (alt) {
                Insets insets = (model.insets == null ? LabelModel.DEFAULT_INSETS : model.insets);
                w += (insets.left + insets.right);
                h += (insets.top + insets.bottom);
            }
        } else {
            Insets insets = (model.insets == null ? LabelModel.DEFAULT_INSETS : model.insets);
            w += (insets.left + insets.right);
            h += (insets.top + insets.bottom);
        }
        model.setContentSize(w, h);



    }

    /**
     * Hit test against the model's shape, with the true flag passed through to its contains
     * method.
     */
    public boolean containsPoint(LabelModel model, double x, double y) {
        return model.getShape().contains(x, y, true);
    }
}
