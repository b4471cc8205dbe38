package graph.layout.force.model;

import graph.base.Edge;

class EdgeUpdateTask implements Runnable
{
    EdgeUpdateTask(LayoutSession layoutModel, Edge originalEdge)
    {
        this.layoutModel = layoutModel;
        this.originalEdge = originalEdge;
    }


    private final Edge originalEdge;
    private final LayoutSession layoutModel;

    /**
     * The graph is looked up from the session when the task runs, not when it is created.
     */
    public void run()
    {
        LayoutSession.graphOf(layoutModel).updateEdge(originalEdge);
    }
}
