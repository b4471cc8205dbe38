package app.graph.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * A preview of the printed page: it shows the paper and its imageable area in the page format of
 * its printer job, and offers the page setup action that changes that format.
 */
public class PrintPreview extends JComponent {
  private final PrinterJob printerJob;
  private PageFormat pageFormat;
  private final PageSetupAction pageSetupAction = new PageSetupAction(this);

  public PrintPreview(PrinterJob printerJob) {
    this.printerJob = printerJob;
    // The job's default page is shown until setPageFormat replaces it.
    this.pageFormat = printerJob.defaultPage();
  }

  public Action getPageSetupAction() {
    return pageSetupAction;
  }

  public void setPageFormat(PageFormat pageFormat) {
    this.pageFormat = pageFormat;
    // Repaints so the preview shows the new format at once.
    repaint();
  }

  static PrinterJob getPrinterJob(PrintPreview preview) {
    return preview.printerJob;
  }

  static PageFormat getPageFormat(PrintPreview preview) {
    return preview.pageFormat;
  }

  protected void paintComponent(Graphics g) {
    // Paints on a copy so the scale stays off the caller's graphics; the copy is disposed at the
    // end.
    Graphics2D g2 = (Graphics2D) g.create();
    // The smaller ratio fits the whole page: a 612 by 792 page in a 306 by 300 component scales by
    // 300/792, about 0.38.
    double scale = Math.min(getWidth() / pageFormat.getWidth(), getHeight() / pageFormat.getHeight());
    g2.scale(scale, scale);
    g2.setColor(Color.WHITE);
    g2.fill(new Rectangle2D.Double(0, 0, pageFormat.getWidth(), pageFormat.getHeight()));
    g2.setColor(Color.GRAY);
    g2.draw(new Rectangle2D.Double(pageFormat.getImageableX(), pageFormat.getImageableY(),
        pageFormat.getImageableWidth(), pageFormat.getImageableHeight()));
    g2.dispose();
  }
}
