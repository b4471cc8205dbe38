package app.graph.ui;

import java.awt.Color;

/**
 * Task that fades the color of its target out.
 */
abstract class GraphEdit implements Task {

    /**
     * The colour is captured once, so fadeOut uses the colour the target had at construction.
     */
    GraphEdit(GraphUpdater updater, EdgeRealizer target) {
        super();
        this.updater = updater;
        this.target = target;
        this.color = target.getColor();
    }

    final Color color;
    

    final EdgeRealizer target;
    final private GraphUpdater updater;

    /**
     * Sets the target's color to a fully transparent one and marks the target.
     */
    public void fadeOut() {
         // Keeps the captured RGB with alpha 0, then marks the target dirty.
         target.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 0));
         target.setDirty(true);
    }

}
