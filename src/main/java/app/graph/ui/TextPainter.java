/*
 * Lays out a label's text with a LineBreakMeasurer inside the label box minus its insets, breaking
 * lines at the box width and at every '\n', and either draws the result or measures its extent.
 * Painting and measuring walk the text alike: leading line breaks are skipped one line height
 * each, full lines are placed while two line heights remain, and the last line that fits is
 * shortened and ended with an ellipsis when text remains. The measured box feeds getTextRect,
 * while updateSize writes the label's content size. Each method reads the static
 * NodeRealizer.altFlow flag on entry, and it changes where loops stop.
 */
package app.graph.ui;

import app.graph.geom.Rect;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;

final class TextPainter extends AbstractSelectionPainter
{
    /**
     * Shared instance; TextPainter declares no instance fields of its own, so calls keep no state
     * between them.
     */
    static final TextPainter INSTANCE = new TextPainter ();

    /**
     * Draws model.text into the box (x, y, w, h); nothing is drawn for empty text, a null
     * textColor, or insets that leave no positive width or height.
     */
    public void paintText (LabelModel model, Graphics2D graphics, double x, double y, double w, double h)
    {
        boolean altFlow = NodeRealizer.altFlow;

        if (model.text.length () > 0 && model.textColor != null)
        {
            Insets insets = model.getInsets ();

            if (insets == null)
            {
                insets = LabelModel.DEFAULT_INSETS;
            }

            // text_x and text_y are the inset top-left corner; lx and ly are float copies, with ly
            // tracking the current line's top and, once the ascent is added, its baseline.
            double text_x = x + insets.left;
            double text_y = y + insets.top;
            float lx = (float) text_x;
            float ly = (float) text_y;

            // Usable size after insets; e.g. w = 80 with left and right insets of 4 gives lw = 72.
            double lw = w - (insets.left + insets.right);
            double lh = h - (insets.top + insets.bottom);

            // Returning here happens before any graphics state is changed, so nothing needs
            // restoring.
            if (lw <= 0.0 || lh <= 0.0)
            {
                return; // text box too small for text, damn.
            }

            Color paint = graphics.getColor (); // save color

            graphics.setColor (model.textColor);

            // The map starts from the font's own attributes so the AttributedString keeps them,
            // then sets FONT and, if asked, underlining.
            HashMap attrs = new HashMap (model.font.getAttributes ());
            attrs.put (TextAttribute.FONT, model.font);

            if (model.underlined)
            {
                attrs.put (TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON); // underlined
            }

            // Graphics2D.clip intersects with the current clip, so glyphs overflowing the inset
            // box are cut off instead of spilling over neighbours.
            Shape clip = graphics.getClip ();
            graphics.clip (new Rectangle2D.Double (text_x, text_y, lw, lh));

            // let the measurer compute TextLayout objects for us ...
            AttributedString ats = new AttributedString (model.text, attrs);
            LineBreakMeasurer lbm = new LineBreakMeasurer (ats.getIterator (), graphics.getFontRenderContext ());

            // One line height minus one pixel; two of these form the reserve that decides when the
            // current line must be the last.
            int adv = graphics.getFontMetrics (model.font).getHeight () - 1;

            // Alignment 2 right-aligns and 1 centres; any other value left-aligns unless the
            // layout runs right to left, which is pushed to the right edge.
            boolean is_right = model.alignment == 2;
            boolean is_center = model.alignment == 1;

            try
            {
                // limit marks the end of the current paragraph, the next '\n' or the text end;
                // every nextLayout call passes it so a line never crosses a line break.
                int limit = model.text.indexOf ('\n');

                if (limit == - 1)
                {
                    limit = model.text.length ();
                }

                // With altFlow set, leading line breaks are not skipped.
                if (! altFlow)
                {
                    // skip leading line breaks, moving down by their height
                    while (limit <= lbm.getPosition () && lbm.getPosition () < model.text.length ())
                    {
                        // When the text at the measurer position starts with '\n', limit equals
                        // that position; a layout up to limit + 1 consumes just that break so its
                        // height can be added, with 100 as the wrapping width for that single
                        // character.
                        TextLayout layout = lbm.nextLayout (100.0f, limit + 1, false);

                        ly += layout.getAscent () + layout.getLeading () + layout.getDescent ();

                        // E.g. for "\n\nAB" limit goes 0, then 1, then -1 which becomes the length
                        // 4, leaving the measurer at "AB".
                        limit = model.text.indexOf ('\n', limit + 1);

                        if (limit == - 1)
                        {
                            limit = model.text.length ();
                        }
                    }
                }

                //
                // paint loop
                //
                while (lbm.getPosition () < model.text.length ())
                {
                    if (text_y + lh < ly + 2 * adv)
                    {
                        //
                        // if we run out of space, then finish the
                        // layout with ... sequence.
                        //
                        TextLayout tof = new TextLayout ("\u2026", attrs, graphics.getFontRenderContext ());

                        // max_w is the ellipsis width that a shortened line must leave free at its
                        // end.
                        float max_w = tof.getAdvance ();

                        // nextOffset measures without moving the measurer; an offset at the text
                        // length means this is the final paragraph and its rest fits in lw, so it
                        // is drawn whole without an ellipsis.
                        if (lbm.nextOffset ((float) lw, limit, false) >= model.text.length ())
                        {
                            // just take the last
                            TextLayout layout = lbm.nextLayout ((float) lw);

                            if (layout == null)
                            {
                                break;
                            }

                            // ly moves from the line top to its baseline before drawing.
                            ly = (ly + layout.getAscent ());

                            // Centred lines start at (lw - advance) / 2, left-to-right lines not
                            // right-aligned at 0, all others at lw - advance; e.g. lw = 100 and
                            // advance 40 give 30, 0 or 60.
                            layout.draw (graphics, (lx + (is_center ? 0.5f * ((float) lw - layout.getAdvance ()) : (layout.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - layout.getAdvance ()))), ly);

                            break;
                        }

                        // Text goes in front of the ellipsis only when the box is wider than the
                        // ellipsis; otherwise the else branch draws the ellipsis alone.
                        if (lw > max_w)
                        {
                            // Wrapping at lw - max_w keeps room for the ellipsis behind the text
                            // on the same line.
                            TextLayout layout = lbm.nextLayout ((float) lw - max_w, limit, false);

                            if (lbm.getPosition () == limit && model.text.indexOf ('\n', limit + 1) == - 1)
                            {
                                limit = model.text.length ();
                            }

                            if (layout != null)
                            {
                                ly = ly + layout.getAscent ();

                                // When text remains, text and ellipsis are aligned as one unit of
                                // width total_max_w; e.g. lw = 100, a 70 wide layout and a 10 wide
                                // ellipsis start at 10 centred or 20 right-aligned.
                                if (lbm.getPosition () < model.text.length ())
                                {
                                    float total_max_w = layout.getAdvance () + tof.getAdvance ();
                                    float dx = (is_center ? 0.5f * ((float) lw - total_max_w) : (layout.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - total_max_w));

                                    layout.draw (graphics, lx + dx, ly);
                                    // The ellipsis follows the text directly, on the same
                                    // baseline.
                                    tof.draw (graphics, lx + (dx + layout.getAdvance ()), ly);

                                    if (! altFlow)
                                    {
                                        break;
                                    }
                                }

                                // Reached when the shortened layout used up the whole text, so it
                                // is drawn alone, aligned on its own advance.
                                layout.draw (graphics, (lx + (is_center ? 0.5f * ((float) lw - layout.getAdvance ()) : (layout.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - layout.getAdvance ()))), ly);
                            }

                            // The last line has been placed, so the loop ends.
                            break;
                        }
                        else
                        {
                            // The box is no wider than the ellipsis, so only the ellipsis is
                            // drawn, aligned by its own advance.
                            ly = (ly + tof.getAscent ());

                            tof.draw (graphics, (lx + (is_center ? 0.5f * ((float) lw - tof.getAdvance ()) : (tof.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - tof.getAdvance ()))), ly);

                            break;
                        }
                    }
                    else
                    {
                        // a full line still fits vertically
                        TextLayout layout = lbm.nextLayout ((float) lw, limit, false);

                        // A null layout means no line can be produced here, and painting stops.
                        if (layout == null)
                        {
                            break;
                        }

                        // The line ended at the paragraph end, so limit moves to the next '\n'
                        // after it or to the text end.
                        if (lbm.getPosition () == limit)
                        {
                            // does it really end there?
                            limit = model.text.indexOf ('\n', limit + 1);

                            if (limit == - 1)
                            {
                                limit = model.text.length ();
                            }
                        }

                        // ly goes to the baseline for drawing, then on past descent and leading to
                        // the next line's top.
                        ly += layout.getAscent ();

                        layout.draw (graphics, (lx + (is_center ? 0.5f * ((float) lw - layout.getAdvance ()) : (layout.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - layout.getAdvance ()))), ly);
                        ly = (ly + (layout.getDescent () + layout.getLeading ()));
                    }

                    // With altFlow set only one pass of the paint loop runs.
                    if (altFlow)
                    {
                        break;
                    }
                }
            }
            finally
            {
                // Restoring clip and colour in finally keeps the caller's Graphics2D state even if
                // layout or drawing throws.
                graphics.setClip (clip);
                graphics.setColor (paint);
            }
        }
    }

    /**
     * Measures the lines that paintText would draw and returns their union as {x1, y1, x2, y2}
     * relative to the label's top-left corner, y1 being a line top and y2 a line top plus ascent
     * and descent. Returns null for empty text, a null textColor, insets leaving no positive width
     * or height, or when no line gets measured. The attribute map here holds only font and
     * underline, and no graphics state is touched.
     */
    private double[] measureBounds (LabelModel model, FontRenderContext fontContext, double width, double height)
    {
        boolean altFlow = NodeRealizer.altFlow;

        double[] bounds = null;

        if (model.text.length () > 0 && model.textColor != null)
        {
            Insets in = model.getInsets ();

            if (in == null)
            {
                in = LabelModel.DEFAULT_INSETS;
            }

            // tx and ty start at the insets; ty is the current line top and moves past each
            // measured line.
            float tx = (float) in.left;
            float ty = (float) in.top;

            double lw = width - (in.left + in.right);
            double lh = height - (in.top + in.bottom);

            if (lw <= 0.0 || lh <= 0.0)
            {
                return bounds; // text box too small for text, damn.
            }

            HashMap attrs = new HashMap ();
            attrs.put (TextAttribute.FONT, model.font);

            if (model.underlined)
            {
              attrs.put (TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON); // underlined
            }

            // let the measurer compute TextLayout objects for us ...
            AttributedString ats = new AttributedString (model.text, attrs);
            LineBreakMeasurer lbm = new LineBreakMeasurer (ats.getIterator (), fontContext);

            // One line height minus one pixel, the same font metrics height as paint takes.
            int adv = RenderResources.getInstance ().label.getFontMetrics (model.font).getHeight () - 1;

            boolean is_right = model.alignment == 2;
            boolean is_center = model.alignment == 1;

            int limit = model.text.indexOf ('\n');

            if (limit == - 1)
            {
                limit = model.text.length ();
            }

            // skip leading line breaks, moving down by their height
            while (limit <= lbm.getPosition () && lbm.getPosition () < model.text.length ())
            {
                // Same handling of leading '\n' characters as paintText: each is consumed alone
                // and ty drops by its line height.
                TextLayout layout = lbm.nextLayout (100.0f, limit + 1, false);

                ty += layout.getAscent () + layout.getLeading () + layout.getDescent ();

                limit = model.text.indexOf ('\n', limit + 1);

                if (limit == - 1)
                {
                    limit = model.text.length ();
                }
            }

            while (lbm.getPosition () < model.text.length ())
            {
                // Same two-line reserve as paint, in label-local coordinates, so the box bottom is
                // the top inset plus lh.
                if (in.top + lh < ty + 2 * adv)
                {
                    //
                    // if we run out of space, then finish the
                    // layout with ... sequence.
                    //
                    TextLayout tof = new TextLayout ("\u2026", attrs, fontContext);

                    float max_w = tof.getAdvance ();

                    // A final paragraph whose rest fits in lw is measured whole, with no ellipsis
                    // width.
                    if (lbm.nextOffset ((float) lw, limit, false) >= model.text.length ())
                    {
                        // just take the last
                        TextLayout layout = lbm.nextLayout ((float) lw);

                        if (layout == null)
                        {
                            break;
                        }

                        float dx = (is_center ? 0.5f * ((float) lw - layout.getAdvance ()) : (layout.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - layout.getAdvance ()));

                        // Joining this line to earlier ones ends measuring; with altFlow set,
                        // execution goes on and bounds is replaced by this line alone.
                        if (bounds != null)
                        {
                            bounds[0] = Math.min (bounds[0], tx + dx);
                            bounds[1] = Math.min (bounds[1], ty);
                            bounds[2] = Math.max (bounds[2], tx + dx + layout.getAdvance ());
                            bounds[3] = Math.max (bounds[3], ty + layout.getAscent () + layout.getDescent ());

                            if (! altFlow)
                            {
                                break;
                            }
                        }

                        bounds = new double[]
                        {
                            /* x1 */ tx + dx,
                            /* y1 */ ty,
                            /* x2 */ tx + dx + layout.getAdvance (),
                            /* y2 */ ty + layout.getAscent () + layout.getDescent ()
                        };

                        break;
                    }

                    if (lw > max_w)
                    {
                        // Measured at lw - max_w so the ellipsis fits behind the text, as in
                        // paintText.
                        TextLayout layout = lbm.nextLayout ((float) lw - max_w, limit, false);

                        if (lbm.getPosition () == limit && model.text.indexOf ('\n', limit + 1) == - 1)
                        {
                            limit = model.text.length ();
                        }

                        if (layout != null)
                        {
                            // With text remaining, the line's extent covers text plus ellipsis,
                            // total_max_w wide, from the same dx paintText uses.
                            if (lbm.getPosition () < model.text.length ())
                            {
                                float total_max_w = layout.getAdvance () + tof.getAdvance ();
                                float dx = (is_center ? 0.5f * ((float) lw - total_max_w) : (layout.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - total_max_w));

                                if (bounds != null)
                                {
                                    bounds[0] = Math.min (bounds[0], tx + dx);
                                    bounds[1] = Math.min (bounds[1], ty);
                                    bounds[2] = Math.max (bounds[2], tx + dx + total_max_w);
                                    bounds[3] = Math.max (bounds[3], ty + layout.getAscent () + layout.getDescent ());

                                    if (! altFlow)
                                    {
                                        break;
                                    }
                                }

                                bounds = new double[]
                                {
                                    /* x1 */ tx + dx,
                                    /* y1 */ ty,
                                    /* x2 */ tx + dx + total_max_w,
                                    /* y2 */ ty + layout.getAscent () + layout.getDescent ()
                                };

                                if (! altFlow)
                                {
                                    break;
                                }
                            }

                            // Here the shortened layout used up all text, so only its own advance
                            // counts.
                            float dx = (is_center ? 0.5f * ((float) lw - layout.getAdvance ()) : (layout.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - layout.getAdvance ()));

                            if (bounds != null)
                            {
                                bounds[0] = Math.min (bounds[0], tx + dx);
                                bounds[1] = Math.min (bounds[1], ty);
                                bounds[2] = Math.max (bounds[2], tx + dx + layout.getAdvance ());
                                bounds[3] = Math.max (bounds[3], ty + layout.getAscent () + layout.getDescent ());

                                if (! altFlow)
                                {
                                    break;
                                }
                            }

                            bounds = new double[]
                            {
                                /* x1 */ tx + dx,
                                /* y1 */ ty,
                                /* x2 */ tx + dx + layout.getAdvance (),
                                /* y2 */ ty + layout.getAscent () + layout.getDescent ()
                            };

                            break;
                        }

                        float dx = (is_center ? 0.5f * ((float) lw - tof.getAdvance ()) : (tof.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - tof.getAdvance ()));

                        if (bounds != null)
                        {
                            bounds[0] = Math.min (bounds[0], tx + dx);
                            bounds[1] = Math.min (bounds[1], ty);
                            bounds[2] = Math.max (bounds[2], tx + dx + tof.getAdvance ());
                            bounds[3] = Math.max (bounds[3], ty + layout.getAscent () + layout.getDescent ());

                            if (! altFlow)
                            {
                                break;
                            }
                        }

                        bounds = new double[]
                        {
                            /* x1 */ tx + dx,
                            /* y1 */ ty,
                            /* x2 */ tx + dx + tof.getAdvance (),
                            /* y2 */ ty + layout.getAscent () + layout.getDescent ()
                        };

                        break;
                    }

                    // The box is no wider than the ellipsis, so the last line's extent is the
                    // ellipsis alone, with its own height.
                    float dx = (is_center ? 0.5f * ((float) lw - tof.getAdvance ()) : (tof.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - tof.getAdvance ()));

                    if (bounds != null)
                    {
                        bounds[0] = Math.min (bounds[0], tx + dx);
                        bounds[1] = Math.min (bounds[1], ty);
                        bounds[2] = Math.max (bounds[2], tx + dx + tof.getAdvance ());
                        bounds[3] = Math.max (bounds[3], ty + tof.getAscent () + tof.getDescent ());

                        if (! altFlow)
                        {
                            break;
                        }
                    }

                    bounds = new double[]
                    {
                        /* x1 */ tx + dx,
                        /* y1 */ ty,
                        /* x2 */ tx + dx + tof.getAdvance (),
                        /* y2 */ ty + tof.getAscent () + tof.getDescent ()
                    };

                    // The last line is measured, so the loop ends.
                    break;
                }
                else
                {
                    // a full line still fits vertically
                    TextLayout layout = lbm.nextLayout ((float) lw, limit, false);

                    if (layout == null)
                    {
                        break;
                    }

                    if (lbm.getPosition () == limit)
                    {
                        // does it really end there?
                        limit = model.text.indexOf ('\n', limit + 1);

                        if (limit == - 1)
                        {
                            limit = model.text.length ();
                        }
                    }

                    float dx = (is_center ? 0.5f * ((float) lw - layout.getAdvance ()) : (layout.isLeftToRight () && !is_right ? 0.0f : ((float) lw) - layout.getAdvance ()));

                    // Each full line widens the box: x1 and y1 take minima, x2 and y2 maxima; e.g.
                    // with tx = 0, box {10, 0, 60, 14} and a line at dx 0, ty 16, 70 wide and 14
                    // high become {0, 0, 70, 30}.
                    if (bounds != null)
                    {
                        bounds[0] = Math.min (bounds[0], tx + dx);
                        bounds[1] = Math.min (bounds[1], ty);
                        bounds[2] = Math.max (bounds[2], tx + dx + layout.getAdvance ());
                        bounds[3] = Math.max (bounds[3], ty + layout.getAscent () + layout.getDescent ());
                    }

                    // The first line starts the box; with altFlow set each line replaces it
                    // instead of joining it.
                    if (bounds == null || altFlow)
                    {
                        bounds = new double[]
                        {
                            /* x1 */ tx + dx,
                            /* y1 */ ty,
                            /* x2 */ tx + dx + layout.getAdvance (),
                            /* y2 */ ty + layout.getAscent () + layout.getDescent ()
                        };
                    }

                    // ty advances by the full line height including leading, while y2 used only
                    // ascent plus descent.
                    ty += layout.getAscent () + layout.getDescent () + layout.getLeading ();
                }

                // With altFlow set only one pass of the measuring loop runs.
                if (altFlow)
                {
                    break;
                }
            }
        }

        return bounds;
    }

    /**
     * When isMirrored() is true the box computed from the model is passed through transformFor;
     * otherwise it is returned as is.
     */
    public Rect getTextRect (LabelModel model)
    {
        if (isMirrored ())
        {
            return transformFor (model, computeTextBounds (model));
        }
        else
        {
            return computeTextBounds (model);
        }
    }

    /**
     * Measures the text with the default FontRenderContext, turned by the label's rotation, and
     * turns the {x1, y1, x2, y2} box into a Rect whose y is y2 minus the label height.
     */
    private Rect computeTextBounds (LabelModel model)
    {
        boolean altFlow = NodeRealizer.altFlow;

        double width = model.width;
        double height = model.height;

        double[] bounds = null;

        // A hidden label gets no measured box unless altFlow is set.
        if (! model.visible && ! altFlow)
        {
            bounds = null;
        }
        else
        {
            FontRenderContext fontContext = LabelModel.getDefaultFontRenderContext ();
            FontRenderContext newFRC = fontContext;

            // Rotated labels are measured with a context whose transform also rotates by
            // model.rotationAngle degrees. Under altFlow the unrotated context is kept.
            if (model.rotationAngle != 0)
            {
                AffineTransform at = fontContext.getTransform ();

                at.rotate (Math.toRadians (model.rotationAngle));

                newFRC = new FontRenderContext (at, fontContext.isAntiAliased (), fontContext.usesFractionalMetrics ());

                if (altFlow)
                {
                    newFRC = fontContext;
                }
            }

            bounds = measureBounds (model, newFRC, width, height);
        }

        // Without a measured box the result is an empty rectangle at the left inset, with y equal
        // to the top inset minus the label height.
        if (bounds == null)
        {
            Insets in = model.getInsets ();

            if (in == null)
            {
                in = LabelModel.DEFAULT_INSETS;
            }

            return new Rect (in.left, in.top - height, 0, 0);
        }
        else
        {
            // w and h are the box extents, so y + h equals y2.
            double x = bounds[0];
            double y = bounds[1];
            double w = bounds[2] - x;
            double h = bounds[3] - y;

            // E.g. bounds {2, 3, 50, 17} and height 20 give Rect(2, -3, 48, 14), because 3 + 14 -
            // 20 = -3.
            return new Rect (x, y + h - height, w, h);
        }
    }

    /**
     * Returns a zero-size rectangle at (0, -model.height), passed through transformFor when
     * isMirrored() is true.
     */
    public Rect getIconRect (LabelModel model)
    {
        if (isMirrored ())
        {
            return transformFor (model, originBounds (model));
        }
        else
        {
            return originBounds (model);
        }
    }

    private Rect originBounds (LabelModel model)
    {
        return new Rect (0, - model.height, 0, 0);
    }

    /**
     * Sets the label's content size from its text: options 0 and 2 measure the whole text as one
     * unbroken line, option 1 wraps it to the owning node's width, and any other option returns
     * without change. Empty text leaves the size unchanged for every option.
     */
    public void updateSize (LabelModel model, FontRenderContext fontContext, byte option)
    {
        boolean altFlow = NodeRealizer.altFlow;

        switch (option)
        {
            case 0 :
            case 2 :

                // the single line size is computed below the switch

                break;

            case 1 :

                if (model.text.length () > 0)
                {
                    Insets insets = model.getInsets ();

                    if (insets == null)
                    {
                        insets = LabelModel.DEFAULT_INSETS;
                    }

                    float cy = 0;
                    float ty = cy + insets.top;

                    // Option 1 needs a LabelWithIcon model, since the cast fails for other types;
                    // without an owning NodeRealizer the size is left as it is.
                    LabelWithIcon label = (LabelWithIcon) model;
                    NodeRealizer owner = label.getRealizer ();

                    if (owner == null)
                    {
                        return;
                    }

                    // The wrap width comes from the owner while height is unbounded, so the check
                    // below only rejects a width the insets use up; e.g. a node 60 wide with
                    // insets of 5 on each side gives lw = 50.
                    double tW = owner.getWidth ();
                    double tH = Double.MAX_VALUE;

                    double lw = tW - (insets.left + insets.right);
                    double lh = tH;

                    if (lw <= 0.0 || lh <= 0.0)
                    {
                        return; // text box too small for text, damn.
                    }

                    HashMap map = new HashMap ();
                    map.put (TextAttribute.FONT, model.font);

                    if (model.underlined)
                    {
                        map.put (TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON); // underlined
                    }

                    // let the measurer compute TextLayout objects for us ...
                    AttributedString ats = new AttributedString (model.text, map);
                    LineBreakMeasurer lbm = new LineBreakMeasurer (ats.getIterator (), fontContext);

                    int limit = model.text.indexOf ('\n');

                    if (limit == - 1)
                    {
                        limit = model.text.length ();
                    }

                    // With altFlow set one line is laid out and not used, and the case ends in the
                    // single-line measurement below the switch.
                    if (altFlow)
                    {
                        if (lbm.getPosition () < model.text.length ())
                        {
                            lbm.nextLayout ((float) lw, limit, false);
                        }
                        else
                        {
                            model.setContentSize (lw, ty + 2 + insets.bottom);
                        }

                        // continues with the single line size below the switch
                        break;
                    }

                    // skip leading line breaks, moving down by their height
                    while (limit <= lbm.getPosition () && lbm.getPosition () < model.text.length ())
                    {
                        TextLayout layout = lbm.nextLayout (100.0f, limit + 1, false);

                        ty += layout.getAscent () + layout.getLeading () + layout.getDescent ();

                        limit = model.text.indexOf ('\n', limit + 1);

                        if (limit == - 1)
                        {
                            limit = model.text.length ();
                        }
                    }

                    // Each wrapped line adds ascent, descent and leading to ty; a null layout
                    // returns at once without setting a size.
                    while (lbm.getPosition () < model.text.length ())
                    {
                        TextLayout layout = lbm.nextLayout ((float) lw, limit, false);

                        if (layout == null)
                        {
                            return;
                        }

                        if (lbm.getPosition () == limit)
                        {
                            limit = model.text.indexOf ('\n', limit + 1);

                            if (limit == - 1)
                            {
                                limit = model.text.length ();
                            }
                        }

                        ty += layout.getAscent () + layout.getDescent () + layout.getLeading ();
                    }

                    // Width stays lw; height is the top inset plus the line heights plus 2 plus
                    // the bottom inset, e.g. 3 + 32 + 2 + 3 = 40 for two lines of 16 and insets of
                    // 3.
                    model.setContentSize (lw, ty + 2 + insets.bottom);
                }

                return;

            default :

                return;
        }

        // we don't have too much to do, the label is not wrapped around

        HashMap attrs = new HashMap ();
        attrs.put (TextAttribute.FONT, model.font);

        if (model.underlined)
        {
            attrs.put (TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON); // underlined
        }

        if (model.text.length () > 0)
        {
            AttributedString ats = new AttributedString (model.text, attrs);
            AttributedCharacterIterator toi = ats.getIterator ();

            // The whole text becomes one TextLayout, so a '\n' in it causes no line break in this
            // measurement.
            TextLayout layout = new TextLayout (toi, fontContext);

            Insets ins = model.getInsets ();

            if (ins == null)
            {
                ins = LabelModel.DEFAULT_INSETS;
            }

            // E.g. advance 40, insets of 2 on every side, ascent 10, descent 3 and leading 1 give
            // 40 + 2 + 2 + 3 = 47 by 3 + 2 + 2 + 10 + 3 + 1 = 21.
            model.setContentSize (layout.getAdvance () + ins.left + ins.right + 3, (3 + ins.top + ins.bottom + layout.getAscent () + layout.getDescent () + layout.getLeading ()));
        }
    }
}
