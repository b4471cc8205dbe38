/*
 * Runnable that refreshes the host's updater before repainting its view, so the repaint sees the
 * refreshed state.
 */
package app.graph.ui;

class RepaintTask implements Runnable {
    private final GraphHost owner;

    RepaintTask(GraphHost owner) {
        this.owner = owner;
    }

    public void run() {
        GraphHost.getUpdater(this.owner).refresh();
        GraphHost.getView(this.owner).repaint();
    }
}
