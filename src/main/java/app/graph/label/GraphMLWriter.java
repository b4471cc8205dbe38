/*
 * Writes one graph element, recursing for graphs nested in nodes. The data element appears only
 * when the graph has keys, then come the nodes through a NodeLabelWriter, the edges through the
 * content writer, and last one nodeLabel element per entry left in the resolver. Both setters must
 * be called before write, which uses the two writers directly.
 */
package app.graph.label;

import graph.base.EdgeCursor;
import graph.base.NodeCursor;

import java.io.IOException;
import java.util.AbstractMap;

import app.graph.ui.Graph;
import app.graph.ui.hierarchy.GraphAdapter;

/**
 * Writes a graph element: its data entries, its nodes with their nested graphs, its edges and the
 * label entries of its nodes.
 */
public class GraphMLWriter implements ObjectWriter
{
	private ObjectWriter dataWriter;//writes a data entry
	private ObjectWriter contentWriter;//writes the content of a node or edge element

	public void setDataWriter(ObjectWriter dataWriter)
	{
		this.dataWriter = dataWriter;
	}

	public void setContentWriter(ObjectWriter contentWriter)
	{
		this.contentWriter = contentWriter;
	}

	public void write(Object object, WriterContext context) throws IOException
	{
		Graph graph = (Graph) object;
		context.startElement("graph");
		// With no keys, no empty data element is written.
		if(!graph.getDataKeys().isEmpty())
		{
			context.startElement("data");
			for(String key : graph.getDataKeys())
			{
				context.startElement("entry");
				// Each key is wrapped as a Map.Entry, the form KeyWriter and DataWriter cast to.
				dataWriter.write(new AbstractMap.SimpleEntry<String, Object>(key, graph.getData(key)), context);
				context.endElement();
			}
			context.endElement();
		}
		// Each call makes its own resolver, so a nested graph's label entries are written inside
		// its own graph element.
		LabelTextResolver labels = new LabelTextResolver();
		ObjectWriter nodeWriter = new NodeLabelWriter(contentWriter, labels);
		// The adapter may be null, and then no node is checked for an inner graph.
		GraphAdapter adapter = GraphAdapter.forGraph(graph);
		for(NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			context.startElement("node");
			nodeWriter.write(nc.node(), context);
			Graph inner = adapter == null ? null : adapter.getInnerGraph(nc.node());
			// This runs before the node element is closed, so the nested graph element sits inside
			// it.
			if(inner != null)
				write(inner, context);
			context.endElement();
		}
		for(EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
			context.startElement("edge");
			contentWriter.write(ec.edge(), context);
			context.endElement();
		}
		// This runs after the node loop, so it sees every entry the node writer left in the
		// resolver.
		ObjectWriter pathWriter = new EdgePathWriter(labels);
		for(Object entry : labels.getEntries())
		{
			context.startElement("nodeLabel");
			pathWriter.write(entry, context);
			context.endElement();
		}
		context.endElement();
	}
}
