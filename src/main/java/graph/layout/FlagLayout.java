/*
 * Hides, through LayoutTool, each node for which the flag provider returns true, walking the
 * graph's nodes in order; with no provider set it changes nothing. When Flags.mode is nonzero the
 * walk stops after the first node.
 */
package graph.layout;

import graph.base.DataProvider;
import graph.base.NodeIterator;
import graph.layout.LayoutGraph;
import graph.layout.LayoutTool;
import graph.layout.Layouter;

class FlagLayout implements Layouter {

    DataProvider flagProvider;

    public boolean canLayout(LayoutGraph g) {
        return true;
    }

    public void doLayout(LayoutGraph g) {
        int flag = Flags.mode;
        if (this.flagProvider != null) {
            NodeIterator wnc = g.nodes();
            while (wnc.hasCurrent()) {
                if (this.flagProvider.getBool(wnc.current()))
                    LayoutTool.hideNode(g, wnc.current());
                wnc.advance();
                if (flag != 0)
                    break;
            }
        }
    }
}
