/*
 * Offers one TransferSource object through a data transfer under exactly one flavor, the one
 * TransferFlavors.getDataFlavor() returns. getTransferData hands back the stored source for that
 * flavor and throws UnsupportedFlavorException for any other, matching isDataFlavorSupported.
 */
package app.graph.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class SingleFlavorTransferable implements Transferable {

    private final TransferSource source;

    SingleFlavorTransferable(TransferSource source) {
        // Store reference information
        this.source = source;

    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        boolean flavorSupported = false;
        try {
            // Any flavor equal to getDataFlavor's is accepted here, as isDataFlavorSupported says.
            if (TransferFlavors.getDataFlavor().equals(flavor)) {
                flavorSupported = true;
            }
            if (!flavorSupported) {
                throw new UnsupportedFlavorException(flavor);
            }
        } catch (UnsupportedFlavorException ufe) {
            throw ufe;
        }
        // The stored source object itself is returned, so the receiver works on the same instance
        // the sender holds.
        return source;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors(){
        return new DataFlavor[]{TransferFlavors.getDataFlavor()};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return (TransferFlavors.getDataFlavor().equals(flavor));
    }
}
