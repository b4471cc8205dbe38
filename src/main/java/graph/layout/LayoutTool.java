package graph.layout;

import graph.base.Node;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the layouts.
 */
public class LayoutTool {

    /**
     * Removes the node and its edges from the graph; Graph.reinsertNode and reinsertEdge put them
     * back.
     */
    public static void hideNode(LayoutGraph graph, Node v) {
        // Only hides the node; putting it back is up to the caller.
        graph.removeNode(v);
    }

    /**
     * Packs the rectangles, in their order, into columns from left to right, each filled from the
     * top, so that the width of the packed box is about ratio times its height. The fill style
     * places the free space around the rectangles: 1 after them, 2 before them, 3 on both sides,
     * 4 (down a column only) evenly between them. The rectangles get their new x and y, and
     * bounds gets the packed box, which starts at 0,0.
     */
    public static void arrange(Rectangle2D.Double[] rects, Rectangle2D bounds, double ratio, byte fillStyle) {
        double area = 0;
        double limit = 0;
        for (Rectangle2D.Double r : rects) {
            area += r.width * r.height;
            limit = Math.max(limit, r.height);
        }
        // The column height limit is the larger of the tallest rectangle and sqrt(area / ratio).
        // For example, area 200 and ratio 2 give 10.
        limit = Math.max(limit, Math.sqrt(area / ratio));
        // the index of the first rectangle of each column, then rects.length
        List<Integer> starts = new ArrayList<Integer>();
        double height = 0;
        double boxHeight = 0;
        for (int i = 0; i < rects.length; i++) {
            // A new column starts when the next rectangle would pass the limit; a rectangle is
            // never split.
            if (i == 0 || height + rects[i].height > limit) {
                starts.add(i);
                height = 0;
            }
            height += rects[i].height;
            boxHeight = Math.max(boxHeight, height);
        }
        // The closing index lets the loop below end the last column.
        starts.add(rects.length);
        // The share of free space put before the rectangles: 1 for style 2, 0.5 for style 3, else
        // 0.
        double across = fillStyle == TreeLayout.FILL_STYLE_2 ? 1 : fillStyle == TreeLayout.FILL_STYLE_3 ? 0.5 : 0;
        double x = 0;
        for (int c = 0; c + 1 < starts.size(); c++) {
            int from = starts.get(c);
            int to = starts.get(c + 1);
            double width = 0;
            // Free space is measured against the tallest column.
            double free = boxHeight;
            for (int i = from; i < to; i++) {
                width = Math.max(width, rects[i].width);
                free -= rects[i].height;
            }
            double y = free * across;
            // Style 4 spreads the free space over to - from - 1 gaps; a column with one rectangle
            // gets no gap.
            double gap = fillStyle == TreeLayout.FILL_STYLE_4 && to - from > 1 ? free / (to - from - 1) : 0;
            for (int i = from; i < to; i++) {
                // Narrower rectangles shift across the column by the same share.
                rects[i].x = x + (width - rects[i].width) * across;
                rects[i].y = y;
                y += rects[i].height + gap;
            }
            x += width;
        }
        // With no rectangles the box is 0 by 0.
        bounds.setRect(0, 0, x, boxHeight);
    }
}
