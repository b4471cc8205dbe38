// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.t;

import app.graph.ui.LabelNode;
import v.reflect.GraphNode;

/**
 * Gives a GraphML writer the id under which a port of the node being written is referred to.
 */
public interface IdWriter {
  String writeId(LabelNode port, GraphNode host, SerializationContext context);
}
