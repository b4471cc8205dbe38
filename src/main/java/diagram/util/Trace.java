package diagram.util;

import java.util.logging.Logger;

/**
 * Debug messages, logged at level FINE under the class name of their source.
 */
public final class Trace {

    private Trace() {
    }

    public static void debug(Object source, String message) {
        // The caller builds the message even when FINE is not logged. A null source throws
        // NullPointerException.
        Logger.getLogger(source.getClass().getName()).fine(message);
    }
}
