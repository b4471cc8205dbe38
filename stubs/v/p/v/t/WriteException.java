// Stand-in for a type of the host GraphML framework that loads reader and writer handlers, a
// framework the project doesn't have (see README).
package v.p.v.t;

import java.io.IOException;

/**
 * A failure to write a GraphML element.
 */
public class WriteException extends IOException {
  public WriteException(Throwable cause) {
    super(cause);
  }
}
