package app.graph.ui;

import diagram.base.Node;
import diagram.base.Position;
import diagram.view.support.PositionTracker;

/**
 * An undoable that swaps the node stored for a position with the
 * remembered one; undo and redo do the same swap.
 */
class PositionUndo extends Undoable {
    Node node;
    Position point;
    final PositionTracker owner;

    PositionUndo(Node node, Position point, PositionTracker owner ) {
        this.node = node;
        this.point = point;
        this.owner = owner;
    }

    public void undo() {
        // Reads the node currently stored for the position before overwriting it, so the next call
        // can swap it back.
        Node prevNode = owner.getNode( point.getId() );
        owner.setNode( point, node );
        node = prevNode;
    }
    
    public void redo() {
        // The swap is its own inverse, so redo repeats undo.
        undo();
    }
}
