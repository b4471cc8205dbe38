package app.graph.ui;

import java.awt.print.PageFormat;

/**
 * Carries one PageFormat and, when run, sets it on the owner task's preview, so the change can be
 * deferred to whatever thread runs it.
 */
class PageFormatUpdate implements Runnable
{
    private final PageFormat newPF;
    private final PageSetupTask owner;

    PageFormatUpdate(PageSetupTask owner, PageFormat newPF) {
        this.owner = owner;
        this.newPF = newPF;
    }

    public void run() {
        PageSetupTask.getPreview(owner).setPageFormat(newPF);
    }
}
