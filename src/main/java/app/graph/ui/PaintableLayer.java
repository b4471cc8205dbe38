package app.graph.ui;

import java.awt.Graphics2D;

/**
 * A layer painter that paints both of its layers in one call.
 */
class PaintableLayer extends LayerPainter {
    
    
    /**
     * Paints the back layer, then the front layer, in a given Graphics2D. 
     */
    void paint( Graphics2D gfx ) {
        // The back layer is painted first, so the front layer draws over it.
        paintBackLayer( gfx );
        paintFrontLayer( gfx );
    }
}
