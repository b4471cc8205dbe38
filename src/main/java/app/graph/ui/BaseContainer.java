/*
 * Keeps a Layouter model and runs an update on the context graph: inside a begin/end update
 * bracket it resets the graph, lets the subclass lay it out and applies the model, then updates
 * the graph's view items. Subclasses supply the graphs, the layout step and the coordinate
 * conversions.
 */
package app.graph.ui;

import app.base.Cursor;
import app.base.Position;
import app.base.Vector;
import app.layout.LayoutWrapper;
import app.layout.Layouter;
import app.layout.impl.DefaultLayouter;

public abstract class BaseContainer
{
    private Layouter model;

    public void setModel (Layouter newModel)
    {
        this.model = newModel;
    }

    /**
     * endUpdate sits in finally so the bracket closes even when layout throws; item updates run
     * only after it closes.
     */
    public void update ()
    {
        UpdatableGraph graph = getContext ();

        graph.beginUpdate ();

        try
        {
            prepare (graph);

            doLayout ();
            syncModel ();
        }
        finally
        {
            graph.endUpdate ();
        }

        processQueue ();
    }

    /**
     * Does nothing when no model is set or the graph is empty.
     */
    protected void syncModel ()
    {
        Layouter m = getModel ();

        if (m != null)
        {
            UpdatableGraph g = getContext ();

            if (! g.isEmpty ())
            {
                attachModel (g, m);
            }
        }
    }

    /**
     * The model is wrapped in a LayoutWrapper and applied by an ErrorContext enabled first.
     */
    void attachModel (UpdatableGraph g, Layouter m)
    {
        ErrorContext ec = new ErrorContext ();
        ec.setEnabled (true);
        LayoutWrapper instance = new LayoutWrapper (m);
        ec.apply (g, instance);
    }

    /**
     * Every item must be a ViewItem or the cast fails; UpdatableItem ones get prepareUpdate before
     * update, and with altFlow set only the first item is handled.
     */
    protected void processQueue ()
    {
        boolean altFlow = NodeRealizer.altFlow;

        Cursor items = getContext ().items ();

        while (items.ok ())
        {
            ViewItem item = (ViewItem) items.current ();

            if (item instanceof UpdatableItem)
            {
                ((UpdatableItem) item).prepareUpdate ();
            }

            item.update ();

            items.next ();

            if (altFlow)
            {
                break;
            }
        }
    }

    public abstract UpdatableGraph getFallbackContext ();

    public abstract UpdatableGraph getContext ();

    protected abstract void doLayout ();

    public abstract Position toNativeInput (Position input);

    public abstract Position fromNativeInput (Position input);

    public abstract Vector toNativeOutput (Vector output);

    public abstract Vector fromNativeOutput (Vector output);

    void prepare (UpdatableGraph graph)
    {
        graph.reset ();
    }

    public Layouter getModel ()
    {
        return model;
    }

    /**
     * Subclasses may override this to start with another model.
     */
    protected Layouter createDefaultModel ()
    {
        DefaultLayouter model = new DefaultLayouter ();
        model.setOrthogonalRouting (true);
        model.setMinimalDistance (5.0d);
        model.setCompaction (true);

        model.setSnapping (true);

        return model;
    }

    protected BaseContainer ()
    {
        model = createDefaultModel ();
    }
}
