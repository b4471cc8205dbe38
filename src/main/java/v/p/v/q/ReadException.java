package v.p.v.q;

/**
 * A GraphML element that a reader handler cannot read.
 */
public class ReadException extends Exception {
}
