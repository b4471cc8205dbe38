package app.graph.label;

import java.io.IOException;
import java.util.Map;

import app.geom.BorderInsets;
import app.graph.GraphLoader;
import app.graph.ui.CompositeNodeRealizer;
import app.graph.ui.Graph;
import app.graph.ui.NodeRealizer;
import app.graph.ui.hierarchy.BorderInsetsRealizer;
import app.graph.ui.hierarchy.ConsiderLabelsRealizer;
import app.graph.ui.hierarchy.GraphAdapter;
import app.reflect.Node;
import app.reflect.NodeList;

/**
 * Handles a node element that may hold a nested graph, link to one with graphUrl, be a group, or
 * name its groups with gid.
 */
public class InnerGraphHandler extends NodeLabelElement
{

	protected ElementFactory elementFactory;
	protected Node innerNode;//the created or loaded inner node
	protected GroupHandler groupHandler;//necessary to collect groups

	public InnerGraphHandler(Graph graph,Map nodeMap,GroupHandler groupHandler,ElementFactory elementFactory)
	{
		super(graph,nodeMap);
		this.elementFactory = elementFactory;
		this.groupHandler = groupHandler;
	}
	public void reset()
	{
		super.reset();
		innerNode = null;
	}
	
	public void startElement(String qName)
	{
		//the element is a graph if the group is supported and a nested graph appears
		if(depth==0&&"graph".equals(qName))
		{
			GraphAdapter adapter = GraphAdapter.forGraph(graph);
			if(adapter!=null)
			{
				innerNode = adapter.createInnerNode(graph);//create inner node
				Graph inner = adapter.getInnerGraph(innerNode);
				//create the handler element with the inner graph
				XmlElement element = (XmlElement) elementFactory.createElement(inner,groupHandler);
				//and register the handler element under the node id
				groupHandler.innerHandlers.put(attributes.get("id"),element);
				//makae the handler a child of ourself
				addChild(qName,element);
			}
		}
		super.startElement(qName);
	}

	//finish the current node by calling the super class implementation
	//but also load nested graph if the graphml file specified it as attribute!
	public void buildNode()
	{
		String path = (String)attributes.get("graphUrl");
		//if there was no inner node but a nested graph was specified
		if(path!=null&&innerNode==null)
		{
			GraphAdapter adapter = GraphAdapter.forGraph(graph);
			if(adapter!=null)
			{
				innerNode = graph.createNode();//create inner node
				//initialize it with a new empty graph
				adapter.setupInnerGraph(innerNode);
				//get that graph
				Graph inner = adapter.getInnerGraph(innerNode);
				try {
					//and load it
					new GraphLoader().load(inner,path);
				} catch (IOException e) {
					System.err.println("Could not load inner graph "+e);
					// Clearing innerNode sends this node through the group or plain branches below
					// and leaves no half-built node in the graph.
					graph.removeNode(innerNode);//the node is built below as a plain node
					innerNode = null;//reset to null
				} 
			}
		}
		
		if(innerNode!=null)//finish the inner node
		{
			// A realizer from a graphics element replaces the inner node's own one; without it,
			// labels go onto the existing realizer.
			if(nodeRealizer!=null)
			{
				applyLabels();//apply labels to graphics object
				replaceNode(innerNode,nodeRealizer);//and replace graphics
				// Defaults are applied to the realizer now in the graph, the copy made by
				// replaceNode.
				applyDefaults(graph.getRealizer(innerNode));//apply bordersize and other props
			}else
			{
				nodeRealizer = graph.getRealizer(innerNode);
				applyLabels();//apply the label on the orignial realizer
			}
			nodeMap.put(attributes.get("id"),innerNode);
		}else if(	attributes.containsKey("isGroup") &&
					("1".equals(attributes.get("isGroup"))||getBoolean("isGroup")))
		{
			GraphAdapter adapter = GraphAdapter.forGraph(graph);
			if(adapter!=null)//we cannot create a group if the graph does not support it
			{
				Node groupNode = adapter.createGroupNode(graph);
				// toGroupNode may return a node other than the created one; only the returned node
				// is kept and mapped.
				innerNode = adapter.toGroupNode(groupNode);
				if(nodeRealizer!=null)
				{
					applyLabels();//apply labels to graphics object
					replaceNode(innerNode,nodeRealizer);//and replace graphics by default realizer
					applyDefaults(graph.getRealizer(innerNode));//apply bordersize and other props
				}else
				{
					nodeRealizer = graph.getRealizer(innerNode);
					applyLabels();//apply the label on the orignial realizer
				}
				nodeMap.put(attributes.get("id"),innerNode);
			}else
				super.buildNode();
		}else//otherwise work as usual
		{
			super.buildNode();
		}

		//get the group ID if there is such thing
		Object gid = attributes.get("gid");
		// Nodes sharing a gid collect into one NodeList that applyGroups later turns into a group.
		if(gid!=null)//the node was associated to one ore more groups by specifying gid
		{
			NodeList nodes = (NodeList) groupHandler.groups.get(gid);
			if(nodes==null)//just create a new group if we don't have one
			{
				nodes = new NodeList();//create a new nodelist
				groupHandler.groups.put(gid,nodes);//add it to the map
			}
			nodes.add(getElement());//add the node to its group
		}

	}

	/**
	 * Composite realizers are unwrapped to their default realizer. Insets are read as top, bottom,
	 * left, right, and considerLabels is only ever switched on, never off.
	 */
	void applyDefaults(NodeRealizer defaultRealizer) 
	{
		if(defaultRealizer instanceof CompositeNodeRealizer)
			defaultRealizer = ((CompositeNodeRealizer) defaultRealizer).getDefaultRealizer();
		if(defaultRealizer instanceof BorderInsetsRealizer)
		{
			((BorderInsetsRealizer)defaultRealizer).setBorderInsets(
				new BorderInsets(graphics.getDouble("topBorderInset"),
				                 graphics.getDouble("bottomBorderInset"),
				                 graphics.getDouble("leftBorderInset"),
				                 graphics.getDouble("rightBorderInset")));
		}
		//set consider labels flag
		if(defaultRealizer instanceof ConsiderLabelsRealizer)
		{
			ConsiderLabelsRealizer cl = (ConsiderLabelsRealizer) defaultRealizer;
			boolean considerLabels = graphics.getBoolean("considerLabels");
			if(considerLabels)
				cl.setConsiderLabels(considerLabels);
		}
	}

	/**
	 * Replaces the container and preserves the default realizer
	 */
	void replaceNode(Node node, NodeRealizer realizer) 
	{
		if(graph.getRealizer(node) instanceof CompositeNodeRealizer)
		{
			CompositeNodeRealizer compositeRealizer = (CompositeNodeRealizer) graph.getRealizer(node);
			NodeRealizer defaultRealizer = compositeRealizer.getDefaultRealizer();
			for(int i=0;i<compositeRealizer.getRealizerCount();i++)
			{
				NodeRealizer repl = compositeRealizer.getRealizer(i);
				compositeRealizer.setRealizer(i,repl.createCopy(realizer));
				if(repl==defaultRealizer)
					compositeRealizer.setDefaultRealizer(compositeRealizer.getRealizer(i));
			}
		}
		else
			graph.setRealizer(node,graph.getRealizer(node).createCopy(realizer));
	}
	
	/**
	 * Returns the inner or group node when one was made, otherwise the plain node.
	 */
	public Object getElement()
	{
		if(innerNode!=null)
			return innerNode;
		return super.getElement();
	}
}
