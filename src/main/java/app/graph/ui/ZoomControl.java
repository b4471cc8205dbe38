package app.graph.ui;

import javax.swing.JComboBox;

/**
 * An editable combo box of zoom levels for a view: "Zoom In" and "Zoom Out" change the zoom by a
 * factor of 1.25, any other entry or typed text is a percentage. The box shows the view's zoom.
 */
public class ZoomControl {

    private final JComboBox<String> zoomBox;
    private final ZoomModel zoomModel;

    public ZoomControl(GraphView view) {
        zoomModel = new ZoomModel(view);
        zoomBox = new JComboBox<String>(new String[] {"Zoom In", "Zoom Out", "25%", "50%", "100%", "150%", "200%", "400%"});
        zoomBox.setEditable(true);
        showZoom();
        zoomBox.addActionListener(new ZoomActionListener(this));
        // Keeps the box in step when the zoom changes from elsewhere.
        view.addPropertyChangeListener("zoom", e -> showZoom());
    }

    public JComboBox<String> getComponent() {
        return zoomBox;
    }

    void zoomIn() {
        // Example: 1000 permille (100%) becomes 1250, and zoomOut of 1250 gives 1000. At 0
        // permille both give 0, which setZoomPermille rejects.
        zoomModel.setZoomPermille((int) Math.round(zoomModel.getZoomPermille() * 1.25));
    }

    void zoomOut() {
        zoomModel.setZoomPermille((int) Math.round(zoomModel.getZoomPermille() / 1.25));
    }

    private void showZoom() {
        int permille = zoomModel.getZoomPermille();
        // Shows one decimal place, for example 1250 permille as 125.0%.
        zoomBox.setSelectedItem(permille / 10 + "." + permille % 10 + "%");
    }

    static JComboBox<String> getZoomBox(ZoomControl control) {
        return control.zoomBox;
    }

    static ZoomModel getZoomModel(ZoomControl control) {
        return control.zoomModel;
    }
}
