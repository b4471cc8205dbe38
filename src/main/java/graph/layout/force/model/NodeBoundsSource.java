package graph.layout.force.model;

import graph.base.Node;

/**
 * The layer rank and the horizontal bounds of the nodes of a layered drawing.
 */
interface NodeBoundsSource
{
    /**
     * The layer the node lies in, given as a rank number.
     */
    int getRank(Node node);

    double getLeft(Node node);

    double getRight(Node node);
}
