// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.q;

import java.util.HashMap;

/**
 * The properties of the object a GraphML reader is creating, by key; among them the id of the node
 * being read.
 */
public class PropertyMap extends HashMap {
}
