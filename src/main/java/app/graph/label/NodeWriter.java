/*
 * Writes a node's attributes and children into the node element the caller has already opened. The
 * group flag and parent id come from the graph's hierarchy adapter and are skipped when the graph
 * has none. A graphics child carries the realizer's box and, for a group realizer, its border
 * insets and considerLabels flag. One LabelGraphics child then follows for each label.
 */
package app.graph.label;

import java.io.IOException;

import graph.base.Node;

import app.geom.BorderInsets;
import app.graph.ui.CompositeNodeRealizer;
import app.graph.ui.Graph;
import app.graph.ui.NodeRealizer;
import app.graph.ui.hierarchy.GraphAdapter;
import app.graph.ui.hierarchy.GroupNodeRealizer;
import app.model.GraphObject;

/**
 * Writes a node element's content: its group role, its box and its labels.
 */
public class NodeWriter implements ObjectWriter
{
	private final LabelWriter labelWriter = new LabelWriter();

	public void write(Object object, WriterContext context) throws IOException
	{
		Node node = (Node) object;
		Graph graph = (Graph) node.getGraph();
		GraphAdapter adapter = GraphAdapter.forGraph(graph);
		if(adapter != null)
		{
			// isGroup is written only when true.
			if(adapter.isGroupNode(node))
				context.writeValue("isGroup", true);
			// The parent must be a GraphObject to give its id, and a null parent writes no gid.
			GraphObject group = (GraphObject) adapter.getParent(node);
			if(group != null)
				context.writeValue("gid", group.getId());
		}
		NodeRealizer realizer = graph.getRealizer(node);
		// Stream attributes must directly follow their start tag, so the box values are written
		// before any child element.
		context.startElement("graphics");
		context.writeValue("x", realizer.getX());
		context.writeValue("y", realizer.getY());
		context.writeValue("w", realizer.getWidth());
		context.writeValue("h", realizer.getHeight());
		// A composite realizer is unwrapped to its default realizer only to find group insets,
		// while x, y, w and h above still come from the outer realizer.
		NodeRealizer box = realizer instanceof CompositeNodeRealizer ? ((CompositeNodeRealizer) realizer).getDefaultRealizer() : realizer;
		if(box instanceof GroupNodeRealizer)
		{
			//as InnerGraphHandler.applyDefaults reads them
			BorderInsets insets = ((GroupNodeRealizer) box).getBorderInsets();
			context.writeValue("topBorderInset", insets.top);
			context.writeValue("bottomBorderInset", insets.bottom);
			context.writeValue("leftBorderInset", insets.left);
			context.writeValue("rightBorderInset", insets.right);
			context.writeValue("considerLabels", ((GroupNodeRealizer) box).isConsiderLabels());
		}
		context.endElement();
		for(int i = 0; i < realizer.getLabelCount(); i++)
		{
			context.startElement("LabelGraphics");
			labelWriter.write(realizer.getLabel(i), context);
			context.endElement();
		}
	}
}
