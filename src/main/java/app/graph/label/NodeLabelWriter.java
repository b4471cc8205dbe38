/*
 * Records label data for a graph object, then passes the object to an optional delegate writer.
 * When the object's graph has a label layout that applies to it, the resolved name and label text
 * and the object's id are added as an entry to the resolver, and the id is written to the context.
 */
package app.graph.label;

import java.io.IOException;

import app.graph.ui.Graph;
import app.graph.ui.layout.LabelLayout;
import app.model.GraphObject;

public class NodeLabelWriter implements ObjectWriter{
    private ObjectWriter delegate;
    private LabelTextResolver labelResolver;

    public NodeLabelWriter (ObjectWriter delegate, LabelTextResolver labelResolver) {
        this.delegate=delegate;
        this.labelResolver=labelResolver;
    }
    public void write(Object object, WriterContext context) throws IOException {
        GraphObject o= (GraphObject)object;
        Graph g= (Graph) o.getGraph();
        LabelLayout layout = LabelLayout.of(g);
        if (layout != null  ) {
            if (layout.appliesTo(o)) {

                String name = labelResolver.resolve(g, layout.nameOf(o), layout);
                String label = labelResolver.resolve(g, layout.labelOf(o), layout);

                int id=o.getId();
                NodeLabelEntry entry=new NodeLabelEntry(name,label,id);
                context.writeInt("id", id);
                labelResolver.getEntries().add(entry);
            }
        }
        // The delegate runs whether or not a label entry was recorded.
        if(delegate!=null)
            delegate.write(o, context);
    }
}
