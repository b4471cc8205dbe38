package app.graph.label;

import java.util.HashMap;
import java.util.Map;

import app.graph.ui.Graph;

/**
 * Handles a graph element: its nodes, its edges and its data entries.
 */
public class GraphHandlerBase extends XmlElement
{
	protected Graph graph;
	protected Map nodeMap = new HashMap();//the element ids to the nodes
	protected Map edgeMap = new HashMap();//the element ids to the edges
	private NodeLabelElement nodeElement;
	private final EdgeHandler edgeElement;
	private final DataEntries dataElement;

	public GraphHandlerBase(Graph graph)
	{
		this.graph = graph;
		// Node and edge handlers share nodeMap so edges can find their ends by element id.
		nodeElement = new NodeLabelElement(graph, nodeMap);
		edgeElement = new EdgeHandler(graph, nodeMap, edgeMap);
		// The URL is taken now, so a later setBaseUrl on the graph is not seen by data values.
		dataElement = new DataEntries(new GraphmlContext(graph.getBaseUrl()));
		dataElement.addChild("entry");
		addChild("node", nodeElement);
		addChild("edge", edgeElement);
		addChild("data", dataElement);
	}

	/**
	 * Reads the nodes with their groups and nested graphs, collecting the groups in the handler.
	 */
	public void setGroupHandler(GroupHandler groupHandler, ElementFactory factory)
	{
		// onChildFinished compares against nodeElement, so it must hold the handler registered
		// last under "node".
		nodeElement = new InnerGraphHandler(graph, nodeMap, groupHandler, factory);
		addChild("node", nodeElement);
	}

	public void onChildFinished(XmlElement child)
	{
		// Children are told apart by identity, each being one reused instance. Any other child is
		// ignored.
		if(child == nodeElement)
			nodeElement.buildNode();
		else if(child == edgeElement)
			edgeElement.connectEdge();
		else if(child == dataElement)
			dataElement.writeEntries(graph);
	}
}
