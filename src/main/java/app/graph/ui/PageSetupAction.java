package app.graph.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the page dialog for a print preview. The dialog runs on its own thread; PageSetupTask
 * hands the chosen format back to the event thread.
 */
class PageSetupAction extends AbstractAction {
  private final PrintPreview preview;

  PageSetupAction(PrintPreview preview) {
    super("Page Setup");
    this.preview = preview;
  }

  public void actionPerformed(ActionEvent event) {
    // A new thread each time, so the event thread stays free while the dialog is open.
    new Thread(new PageSetupTask(this, preview)).start();
  }

  static PrintPreview getPreview(PageSetupAction action) {
    return action.preview;
  }
}
