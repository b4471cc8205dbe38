package app.layout.impl;

import app.layout.Layouter;
import graph.base.Edge;
import graph.base.Node;
import graph.layout.LayoutGraph;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.elk.alg.layered.LayeredLayoutProvider;
import org.eclipse.elk.alg.layered.options.GraphCompactionStrategy;
import org.eclipse.elk.alg.layered.options.LayeredOptions;
import org.eclipse.elk.core.data.LayoutMetaDataService;
import org.eclipse.elk.core.options.EdgeRouting;
import org.eclipse.elk.core.util.BasicProgressMonitor;
import org.eclipse.elk.graph.ElkBendPoint;
import org.eclipse.elk.graph.ElkEdge;
import org.eclipse.elk.graph.ElkEdgeSection;
import org.eclipse.elk.graph.ElkNode;
import org.eclipse.elk.graph.properties.IProperty;
import org.eclipse.elk.graph.util.ElkGraphUtil;

/**
 * The default layouter: a layered layout from left to right, done by the ELK layered algorithm,
 * that keeps nodes, edges and components at least the minimal distance apart. Edges are routed
 * orthogonally or as polylines, and compaction shortens the edges afterwards. With snapping, the
 * node centres and bend points move onto a grid whose spacing is the minimal distance; no
 * distance between them shrinks and coordinates that were equal stay equal.
 */
public class DefaultLayouter implements Layouter
{
	/**
	 * Every ELK spacing listed here gets the same minimal distance.
	 */
	private static final List<IProperty<Double>> SPACINGS = new ArrayList<IProperty<Double>>();

	static
	{
		SPACINGS.add(LayeredOptions.SPACING_NODE_NODE);
		SPACINGS.add(LayeredOptions.SPACING_NODE_NODE_BETWEEN_LAYERS);
		SPACINGS.add(LayeredOptions.SPACING_EDGE_NODE);
		SPACINGS.add(LayeredOptions.SPACING_EDGE_NODE_BETWEEN_LAYERS);
		SPACINGS.add(LayeredOptions.SPACING_EDGE_EDGE);
		SPACINGS.add(LayeredOptions.SPACING_EDGE_EDGE_BETWEEN_LAYERS);
		SPACINGS.add(LayeredOptions.SPACING_COMPONENT_COMPONENT);
	}

	private boolean orthogonalRouting;
	private double minimalDistance = 10;
	private boolean compaction;
	private boolean snapping;

	public void setOrthogonalRouting(boolean orthogonalRouting)
	{
		this.orthogonalRouting = orthogonalRouting;
	}

	public void setMinimalDistance(double minimalDistance)
	{
		this.minimalDistance = minimalDistance;
	}

	public void setCompaction(boolean compaction)
	{
		this.compaction = compaction;
	}

	public void setSnapping(boolean snapping)
	{
		this.snapping = snapping;
	}

	/**
	 * Places every node and gives every edge its bend points between its nodes' centres.
	 */
	public void doLayout(LayoutGraph graph)
	{
		// registers the defaults of the layout options
		LayoutMetaDataService.getInstance();
		ElkNode root = ElkGraphUtil.createGraph();
		root.setProperty(LayeredOptions.EDGE_ROUTING, orthogonalRouting ? EdgeRouting.ORTHOGONAL : EdgeRouting.POLYLINE);
		root.setProperty(LayeredOptions.COMPACTION_POST_COMPACTION_STRATEGY,
				compaction ? GraphCompactionStrategy.EDGE_LENGTH : GraphCompactionStrategy.NONE);
		// the edges of a node share their ends on each side
		root.setProperty(LayeredOptions.MERGE_EDGES, true);
		for(IProperty<Double> spacing : SPACINGS)
		{
			root.setProperty(spacing, minimalDistance);
		}
		Node[] nodes = graph.getNodeArray();
		// Boxes are made in node array order, so boxes[i] belongs to nodes[i].
		ElkNode[] boxes = new ElkNode[nodes.length];
		for(int i = 0; i < nodes.length; i++)
		{
			boxes[i] = ElkGraphUtil.createNode(root);
			boxes[i].setDimensions(graph.getWidth(nodes[i]), graph.getHeight(nodes[i]));
		}
		Edge[] edges = graph.getEdgeArray();
		ElkEdge[] routes = new ElkEdge[edges.length];
		for(int i = 0; i < edges.length; i++)
		{
			// Edges find their boxes by node index, which must equal the node's position in
			// getNodeArray.
			routes[i] = ElkGraphUtil.createSimpleEdge(boxes[edges[i].source().index()], boxes[edges[i].target().index()]);
		}
		// The layout fills in the box positions and edge sections in place.
		new LayeredLayoutProvider().layout(root, new BasicProgressMonitor());

		List<Point2D.Double> points = new ArrayList<Point2D.Double>();
		Point2D.Double[] centres = new Point2D.Double[nodes.length];
		for(int i = 0; i < nodes.length; i++)
		{
			// The box's top-left corner plus half its size. Example: x 20 and width 30 give centre
			// x 35.
			centres[i] = new Point2D.Double(boxes[i].getX() + boxes[i].getWidth() / 2, boxes[i].getY() + boxes[i].getHeight() / 2);
			points.add(centres[i]);
		}
		List<List<Point2D.Double>> paths = new ArrayList<List<Point2D.Double>>();
		for(int i = 0; i < edges.length; i++)
		{
			// Only the first section of each edge is read.
			ElkEdgeSection section = routes[i].getSections().get(0);
			List<Point2D.Double> path = new ArrayList<Point2D.Double>();
			path.add(new Point2D.Double(section.getStartX(), section.getStartY()));
			for(ElkBendPoint bend : section.getBendPoints())
			{
				path.add(new Point2D.Double(bend.getX(), bend.getY()));
			}
			path.add(new Point2D.Double(section.getEndX(), section.getEndY()));
			// Orthogonal routes end on the node border. join adds a corner in line with the
			// centre: at the front for the source, at the back for the target.
			if(orthogonalRouting)
			{
				int source = edges[i].source().index();
				int target = edges[i].target().index();
				join(path, 0, centres[source], boxes[source]);
				join(path, path.size(), centres[target], boxes[target]);
			}
			// These are the same point objects kept in paths and centres, so snapping them moves
			// the paths and centres too.
			points.addAll(path);
			paths.add(path);
		}
		// With a zero or negative distance the grid steps would divide by zero or run backwards,
		// so snapping is skipped.
		if(snapping && minimalDistance > 0)
		{
			snap(points);
		}
		for(int i = 0; i < nodes.length; i++)
		{
			// Centres are written only after snapping, so the graph gets the snapped values.
			graph.setCenter(nodes[i], centres[i].x, centres[i].y);
		}
		for(int i = 0; i < edges.length; i++)
		{
			graph.setPoints(edges[i], paths.get(i));
		}
	}

	/**
	 * Where the end of the path next to index at is on the node's border but in line with neither
	 * coordinate of its centre, inserts the corner that joins the two in a vertical and a
	 * horizontal segment, leaving the border the way the route does.
	 */
	private static void join(List<Point2D.Double> path, int at, Point2D.Double centre, ElkNode box)
	{
		// at 0 means the source end, the first point. Otherwise at is the size, and the last point
		// is the target end.
		Point2D.Double end = path.get(at == 0 ? 0 : at - 1);
		if(end.x != centre.x && end.y != centre.y)
		{
			// The offsets are scaled by the box's aspect. True means the end lies on a left or
			// right side, and the corner takes the centre's x and the end's y. Example: box 40 by
			// 20 and offset (20, 5) give 400 >= 200, so true.
			boolean side = Math.abs(end.x - centre.x) * box.getHeight() >= Math.abs(end.y - centre.y) * box.getWidth();
			path.add(at, side ? new Point2D.Double(centre.x, end.y) : new Point2D.Double(end.x, centre.y));
		}
	}

	private void snap(List<Point2D.Double> points)
	{
		// A TreeMap keeps the distinct coordinates in increasing order and merges equal ones, so
		// equal coordinates snap to the same value.
		TreeMap<Double, Double> xs = new TreeMap<Double, Double>();
		TreeMap<Double, Double> ys = new TreeMap<Double, Double>();
		for(Point2D.Double p : points)
		{
			xs.put(p.x, p.x);
			ys.put(p.y, p.y);
		}
		toGrid(xs);
		toGrid(ys);
		for(Point2D.Double p : points)
		{
			// Every coordinate was put in the maps above, so get never returns null.
			p.setLocation(xs.get(p.x), ys.get(p.y));
		}
	}

	/**
	 * Maps the coordinates, in increasing order, onto multiples of the minimal distance: each gap
	 * to the previous one grows to the next multiple, and gaps of rounding noise close.
	 */
	private void toGrid(TreeMap<Double, Double> values)
	{
		double last = 0;
		double snapped = 0;
		for(Map.Entry<Double, Double> entry : values.entrySet())
		{
			// The gap rounds up, so no distance shrinks. The 1e-9 closes float noise. Example,
			// distance 10: coordinates 3, 12 and 12.0000000001 become 10, 20 and 20.
			snapped += Math.ceil((entry.getKey() - last) / minimalDistance - 1e-9) * minimalDistance;
			entry.setValue(snapped);
			last = entry.getKey();
		}
	}
}
