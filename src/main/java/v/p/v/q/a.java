package v.p.v.q;

import java.util.HashMap;

/**
 * The properties of the object a GraphML reader is creating, by key; among them the id of the node
 * being read.
 */
public class a extends HashMap {
}
