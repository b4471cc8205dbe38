/*
 * Builds one edge from an edge element. Child handlers for graphics, LabelGraphics and edgeAnchor
 * report through onChildAttributes, which keeps the realizer, the anchor factors and one property
 * map per label. connectEdge then creates the edge, attaches the realizer, anchors and labels, and
 * records the edge in edgeMap by its id. reset clears this state between edges.
 */
package app.graph.label;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.graph.ui.EdgeRealizer;
import app.graph.ui.Graph;
import app.graph.ui.NodeRealizer;
import app.graph.ui.PointD;
import app.graph.ui.EdgeLabel;
import app.reflect.Edge;
import app.reflect.Node;

public class EdgeHandler extends XmlElement
{
	protected Graph graph;
	protected Map nodeMap;
	protected Map edgeMap;
	protected GraphicsAttributes graphicsAttrs;
	private XmlElement edgeAnchorAttrs;
	protected EdgeRealizer edgeRealizer;
	private double sourceX;
	private double sourceY;
	private double targetX;
	private double targetY;
	
	protected LabelStyleReader labelAttrs;
	private Edge currentEdge;
	private List labels = new ArrayList();
	
	public EdgeHandler(Graph graph,Map nodeMap,Map edgeMap)
	{
		this.graph = graph;
		this.nodeMap = nodeMap;
		this.edgeMap = edgeMap;
		edgeAnchorAttrs = new XmlElement();
		graphicsAttrs = new GraphicsAttributes();
		labelAttrs = new LabelStyleReader();
		addChild("graphics",graphicsAttrs);
		addChild("LabelGraphics",labelAttrs);
		addChild("edgeAnchor",edgeAnchorAttrs);
	}

	public void reset()
	{
		super.reset();
		edgeRealizer = null;
		currentEdge = null;
		targetY = targetX = sourceY = sourceX = 0.0d;
		labels.clear();
	}

	public void onChildAttributes(XmlElement child)
	{
		if(child==graphicsAttrs)
			edgeRealizer = graphicsAttrs.getEdgeRealizer();
		//get anchors for edge realizers 
		if(child==edgeAnchorAttrs)
		{
			sourceX = edgeAnchorAttrs.getDouble("xSource");
			sourceY = edgeAnchorAttrs.getDouble("ySource");
			targetX = edgeAnchorAttrs.getDouble("xTarget");
			targetY = edgeAnchorAttrs.getDouble("yTarget");
		}
		if(child==labelAttrs)
		{
			// The map is taken before the properties are cleared, so the next LabelGraphics child
			// starts from empty properties.
			labels.add(labelAttrs.getElement());
			labelAttrs.clearProperties();
		}
		
	}

	protected void addLabels()
	{
		//if no style we can't set anything
		if(edgeRealizer==null)
			return;
		//add edge labels if there were any
		String edgeLabelText = getString("label");
		if(edgeLabelText.length()>0)
		{
			edgeRealizer.setText(edgeLabelText);
		}
		if(labelAttrs!=null)
		{
			for(int i=0;i<labels.size();i++)
			{
				Map props = (Map) labels.get(i);
				// An empty map is skipped but still uses up its index, so each label map stays
				// matched to its LabelGraphics position.
				if(!props.isEmpty())//if we have any props...
				{
					//add labels while there are not enough
					while(edgeRealizer.getLabelCount() < i+1)
						edgeRealizer.addLabel(edgeRealizer.createLabel());
					// Labels are first padded up to index i. With maps only at indices 0 and 2,
					// the realizer ends up with at least three labels.
					EdgeLabel label = edgeRealizer.getLabel(i);
					labelAttrs.setProperties(props);
					labelAttrs.applyTo(label);
					//index labels show the edge id
					if("index_label".equals(props.get("type")))
						label.setText(Integer.toString(getInt("id")));
					
				}
			}
		}
	}
	
	public void connectEdge()
	{
		// Must run after all children are reported, since the realizer, anchors and labels come
		// from onChildAttributes. If either end id is unknown, no edge is made, currentEdge stays
		// null and getElement returns null.
		Node source = (Node)nodeMap.get(attributes.get("source"));
		Node target = (Node)nodeMap.get(attributes.get("target"));
		//do not create invalid edges
		if(source==null||target==null)
		{
			return;
		}
		Edge edge = graph.createEdge(source,target);
		currentEdge = edge;
		Object id = attributes.get("id");
		if(edgeRealizer==null)
			edgeRealizer = graph.getRealizerFactory().createEdgeRealizer();
		graph.setRealizer(edge,edgeRealizer);
		// Anchors are factors of the node's half size, and a 0,0 anchor keeps the realizer's
		// default point. For example, xSource 0.5 and ySource -1 on a 40 by 20 node give the point
		// (10, -10).
		if(sourceX!=0||sourceY!=0)
		{
			NodeRealizer sourceNodeRealizer = graph.getRealizer(edge.getSource());
			edgeRealizer.setSourcePoint(new PointD(sourceX*sourceNodeRealizer.getWidth()/2, sourceY*sourceNodeRealizer.getHeight()/2));
		}
		if(targetX!=0||targetY!=0)
		{
			NodeRealizer targetNodeRealizer = graph.getRealizer(edge.getTarget());
			edgeRealizer.setTargetPoint(new PointD(targetX*targetNodeRealizer.getWidth()/2, targetY*targetNodeRealizer.getHeight()/2));
		}
		addLabels();
		if(id!=null)
			edgeMap.put(id,edge);				
	}
	
	public Object getElement()
	{
		return currentEdge;
	}
}
