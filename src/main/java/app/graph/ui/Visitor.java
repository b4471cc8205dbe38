package app.graph.ui;

/**
 * Visitor for tree elements.
 */
public interface Visitor {
	
	/**
	 * Called when the visitor reaches an element.
	 * @param element the element to visit.
	 */
	public void visit( TreeElement element );
}
