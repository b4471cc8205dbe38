/*
 * Handles selections in the zoom combo box: the first two entries step the zoom in or out, and any
 * other entry is read as a percentage and stored in the zoom model as permille.
 */
package app.graph.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomActionListener implements ActionListener
{
    private final ZoomControl owner;

    ZoomActionListener (ZoomControl owner)
    {
        this.owner = owner;
    }

    public void actionPerformed (ActionEvent event)
    {
        boolean altFlow = NodeRealizer.altFlow;

        if (ZoomControl.getZoomBox (owner).getSelectedIndex () == 0)
        {
            owner.zoomIn ();

            if (! altFlow)
            {
                return;
            }
        }

        if (ZoomControl.getZoomBox (owner).getSelectedIndex () == 1)
        {
            owner.zoomOut ();

            if (! altFlow)
            {
                return;
            }
        }

        // the zoom is kept in tenths of a percent
        String val = ZoomControl.getZoomBox (owner).getSelectedItem ().toString ().trim ();
        // Text from a '%' after the first character is dropped, so "150 %" becomes "150".
        if (val.indexOf ('%') > 0)
        {
            val = val.substring (0, val.indexOf ('%')).trim ();
        }

        try
        {
            double p = Double.parseDouble (val);
            // E.g. 150 becomes 1500; the int cast drops anything finer than tenths, so 33.35 gives
            // 333.
            ZoomControl.getZoomModel (owner).setZoomPermille ((int) (p * 10.0));
        }
        catch (Exception e)
        {
            int permille = ZoomControl.getZoomModel (owner).getZoomPermille ();

            // Unparseable input puts the current zoom back into the box; e.g. 1234 permille shows
            // as "123.4%".
            ZoomControl.getZoomBox (owner).setSelectedItem (String.valueOf ((permille / 10)) + "." + String.valueOf ((permille % 10)) + "%");
        }
    }
}
