package graph.layout.spacing;

/**
 * The gaps kept before (leading) and after (trailing) an element along an axis.
 */
public class Spacing {

    private final double leading;
    private final double trailing;

    /**
     * Both gaps are set at construction and never change afterwards.
     */
    public Spacing(double leading, double trailing) {
        this.leading = leading;
        this.trailing = trailing;
    }

    public double getLeading() {
        return leading;
    }

    public double getTrailing() {
        return trailing;
    }
}
