package graph.layout;

import java.awt.geom.AffineTransform;

/**
 * An affine coordinate transform; it may mirror.
 */
class Transform extends AffineTransform {
}
