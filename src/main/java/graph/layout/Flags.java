package graph.layout;

/**
 * Flags tested by the layout code's control flow. Both stay 0; nothing sets them.
 */
public class Flags {

    /**
     * These are static, so a change affects every layout in the process.
     */
    public static int mode;

    public static int GUARD;
}
