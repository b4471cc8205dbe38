package app.graph.ui;

import app.model.ValueSource;

// Updates are ignored; the value never changes.
final class FixedValue implements ValueSource, Adjuster {
    /**
     * Shared constants; they are safe to reuse because the value cannot change.
     */
    public static final FixedValue ZERO = new FixedValue(0.0D);
    public static final FixedValue ONE = new FixedValue(1.0D);
    private final double value;

    public FixedValue(double value) {
        this.value = value;
    }

    /**
     * Intentionally does nothing; see the class comment.
     */
    public void setCurrent(double value) {
    }

    public void setTarget(double value) {
    }

    public void adjust(double value) {
    }

    public double getValue() {
        return this.value;
    }

    public double getCurrent() {
        return this.value;
    }

    /**
     * The orientation codes, as DualAxisState reads them: 1 horizontal, 0 vertical.
     */
    public static final FixedValue HORIZONTAL = ONE;
    public static final FixedValue VERTICAL = ZERO;
}
