package app.graph.ui;

/**
 * The zoom of a view in tenths of a percent; setting it keeps the centre of the view in place.
 */
class ZoomModel {

    private final GraphView view;

    ZoomModel(GraphView view) {
        this.view = view;
    }

    int getZoomPermille() {
        return (int) Math.round(view.getZoom() * 1000);
    }

    void setZoomPermille(int permille) {
        // Zero or negative zoom throws before anything changes.
        if (permille <= 0) {
            throw new IllegalArgumentException("zoom " + permille);
        }
        ViewCanvas canvas = view.getCanvas();
        // The world point at the canvas centre is taken at the old zoom and put back at the
        // centre. Example: width 800, zoom 2 and centre x 500 give view point x 300.
        double centerX = canvas.toWorldX(canvas.getWidth() / 2);
        double centerY = canvas.toWorldY(canvas.getHeight() / 2);
        view.setZoom(permille / 1000.0);
        view.setViewPoint(centerX - canvas.getWidth() / 2 / view.getZoom(), centerY - canvas.getHeight() / 2 / view.getZoom());
        view.updateView();
    }
}
