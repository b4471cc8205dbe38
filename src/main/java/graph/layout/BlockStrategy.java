package graph.layout;

import app.geom.Extent;
import app.reflect.Node;
import app.reflect.NodeList;

/**
 * Spreads a node's cells after its children, marking them with weight 2.
 */
class BlockStrategy extends LayoutStrategy<Node, Extent, Routes> {

    public void apply(Node node, IntRow firstRow, IntRow secondRow, IntRow[] rows, Routes routes) {
        int guard = Flags.GUARD;
        int totalWidth = 0;
        Extent extent;
        int maxHeight = 0;
        int count = 0;
        int size = 0;
        int pairHeight = 0;
        Node[] children = new NodeList(node.neighbors()).toArray();
        int index = 0;

        // size ends as the last child's width; children's heights add up in pairs and the largest
        // pair, the last one included, becomes maxHeight.
        while (true) {
            if (index < children.length) {
                extent = routes.extentOf(children[index]);
                totalWidth += extent.width();
                if (guard != 0) {
                    break;
                }
                size = (int) extent.width();
                if (count % 2 == 0) {
                    maxHeight = Math.max(maxHeight, pairHeight);
                    pairHeight = 0;
                }
                pairHeight += extent.height();
                index++;
                count++;
                continue;
            }
            maxHeight = Math.max(maxHeight, pairHeight);
            extent = routes.extentOf(node);
            break;
        }

        // Half the total width, rounded up and raised to a multiple of size. Example: widths 4 and
        // 6 give 5, then 6. Without children, or with a last child of zero width, size is 0 and
        // start is not raised.
        int start = (int) Math.ceil(0.5 * totalWidth);
        while (true) {
            if (size != 0 && start % size != 0) {
                start++;
                if (guard != 0) {
                    break;
                }
                continue;
            }
            break;
        }
        int end = (int) (start + extent.width());
        if (end < secondRow.size()) {
            // Rows are passed swapped, so secondRow is filled first from index maxHeight.
            spread(end, maxHeight, secondRow, firstRow, rows);
        }
    }

    public void applyToNode(Node node, Extent extent, Routes routes) {
    }

    public int weight() {
        return 2;
    }
}
