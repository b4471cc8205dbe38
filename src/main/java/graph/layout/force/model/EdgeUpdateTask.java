/*
 * Deferred action that, when run, looks up the session's graph through LayoutSession.graphOf and
 * hands it the stored edge via updateEdge.
 */
package graph.layout.force.model;

import graph.base.Edge;

class EdgeUpdateTask implements Runnable
{
    EdgeUpdateTask(LayoutSession layoutSession, Edge originalEdge)
    {
        this.layoutSession = layoutSession;
        this.originalEdge = originalEdge;
    }


    private final Edge originalEdge;
    private final LayoutSession layoutSession;

    public void run()
    {
        LayoutSession.graphOf(layoutSession).updateEdge(originalEdge);
    }
}
