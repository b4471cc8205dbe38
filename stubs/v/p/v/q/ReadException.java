// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.q;

/**
 * A GraphML element that a reader handler cannot read.
 */
public class ReadException extends Exception {
}
