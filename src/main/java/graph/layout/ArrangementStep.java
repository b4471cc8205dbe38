package graph.layout;

import graph.base.NodeLayer;

/**
 * A step of the order arrangement for hierarchical layouts.
 */
public interface ArrangementStep {
	
	/**
	 * Executes the step of order arrangement.
	 * 
	 * @param current 
	 * @param previous
	 * @param next
	 */
	public abstract void execute(NodeLayer current, NodeLayer previous, NodeLayer next);
	
	/**
	 * Finishes the arrangement.
	 */
	public abstract void finish();

}
