package app.reflect;

import java.util.ArrayList;

import app.geom.SimplePoint;

/**
 * A list of points, such as the bends of an edge.
 */
public class PointList extends ArrayList<SimplePoint>
{
}
