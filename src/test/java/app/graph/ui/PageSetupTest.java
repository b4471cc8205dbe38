/*
 * Checks that the print preview's page setup action applies the format chosen in the printer job's
 * page dialog. A stub job whose dialog always picks landscape stands in for a real printer. The
 * change may arrive through the event queue, so the test polls for up to five seconds.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class PageSetupTest {
  /** A printer job whose page dialog chooses landscape, as a user would. */
  static class LandscapeJob extends PrinterJob {
    public PageFormat pageDialog(PageFormat page) {
      // Works on a clone, so the format passed in keeps its portrait orientation and only the
      // returned one is landscape.
      PageFormat chosen = (PageFormat) page.clone();
      chosen.setOrientation(PageFormat.LANDSCAPE);
      return chosen;
    }
    public PageFormat defaultPage(PageFormat page) { return (PageFormat) page.clone(); }
    public PageFormat validatePage(PageFormat page) { return page; }
    public void setPrintable(Printable painter) {}
    public void setPrintable(Printable painter, PageFormat format) {}
    public void setPageable(Pageable document) {}
    public boolean printDialog() { return false; }
    public void print() {}
    public void setCopies(int copies) {}
    public int getCopies() { return 1; }
    public String getUserName() { return null; }
    public void setJobName(String jobName) {}
    public String getJobName() { return null; }
    public void cancel() {}
    public boolean isCancelled() { return false; }
  }

  @Test
  public void pageSetupActionAppliesTheChosenFormatToThePreview() throws Exception {
    PrintPreview preview = new PrintPreview(new LandscapeJob());
    assertEquals(PageFormat.PORTRAIT, PrintPreview.getPageFormat(preview).getOrientation());
    preview.getPageSetupAction().actionPerformed(new ActionEvent(preview, ActionEvent.ACTION_PERFORMED, null));
    long end = System.currentTimeMillis() + 5000;
    // Flushes the event queue with an empty runnable until the format turns landscape or the 5000
    // ms deadline passes. The following assertion fails if the deadline wins.
    while (PrintPreview.getPageFormat(preview).getOrientation() == PageFormat.PORTRAIT
        && System.currentTimeMillis() < end) {
      SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
    }
    assertEquals(PageFormat.LANDSCAPE, PrintPreview.getPageFormat(preview).getOrientation());
  }
}
