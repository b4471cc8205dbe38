package graph.base;

/**
 * One layer (rank) of nodes.
 */
public class NodeLayer extends NodeList {
}
