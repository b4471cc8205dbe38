package app.graph.label;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.graph.ui.Graph;
import app.graph.ui.hierarchy.GraphAdapter;
import app.reflect.Node;
import app.reflect.NodeList;

/**
 * A handler that takes care of all graph-objects as well as groups and applies
 * the collected groups to the graph.
 */
public class GroupHandler extends GraphHandlerBase
{
	protected Map innerHandlers;//the graphml ids to the handler elements of inner graphs
	protected Map groups;//the group ids to the node lists of their members

	public GroupHandler(Graph graph)
	{
		super(graph);
		innerHandlers = new HashMap();
		groups = new HashMap();
	}

	/**
	 * Groups are applied only when the graph supports hierarchy, but inner graphs are still
	 * visited. A group id missing from nodeMap passes a null group node.
	 */
	public void applyGroups() 
	{
		GraphAdapter adapter = GraphAdapter.forGraph(graph);
		if(adapter!=null)
		{
			for(Iterator it=groups.entrySet().iterator();it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				Node groupNode = (Node) nodeMap.get(entry.getKey());
				NodeList list = (NodeList) entry.getValue();
				// Ids whose list is null are skipped.
				if(list!=null)
				{
					adapter.applyGroup(list,groupNode);
				}
			}
		}
		//the groups of each inner graph resolve in the node map of that graph
		for(Iterator it=innerHandlers.values().iterator();it.hasNext();)
		{
			Object inner = it.next();
			if(inner instanceof GroupHandler)
				((GroupHandler) inner).applyGroups();
		}
	}
	
}
