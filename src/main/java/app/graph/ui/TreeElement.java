package app.graph.ui;

/**
 * An element of a tree, such as a node of a group hierarchy, that a Visitor visits.
 */
public interface TreeElement {
}
