package app.graph.ui;

import app.reflect.PointList;

/**
 * The bend points of an edge, from its source to its target.
 */
public class BendList extends PointList {
}
