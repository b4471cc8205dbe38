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
