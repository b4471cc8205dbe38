/*
 * Shows the printer job's page dialog, starting from the preview's current page format. The
 * resulting format is handed to the Swing event thread in a PageFormatUpdate.
 */
package app.graph.ui;

import java.awt.print.PageFormat;

import javax.swing.SwingUtilities;

class PageSetupTask implements Runnable {
   private final PrintPreview preview;
   private final PageSetupAction owner;

   PageSetupTask(PageSetupAction owner, PrintPreview preview) {
      this.owner = owner;
      this.preview = preview;
   }

   public void run() {
      PageFormat format = PrintPreview.getPrinterJob(PageSetupAction.getPreview(this.owner)).pageDialog(PrintPreview.getPageFormat(PageSetupAction.getPreview(this.owner)));
      // pageDialog returns the format it was given if the user cancels, so an update is posted
      // either way.
      SwingUtilities.invokeLater(new PageFormatUpdate(this, format));
   }

   static PrintPreview getPreview(PageSetupTask task) {
      return task.preview;
   }
}
