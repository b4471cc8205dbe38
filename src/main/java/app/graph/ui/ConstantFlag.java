package app.graph.ui;

/**
 * A mutable double that starts at 1.0, or at 0.0 when reversed.
 */
final class ConstantFlag implements v.value.DoubleValue
{
    private double value;
    private final boolean reversed;

    public ConstantFlag(boolean reversed) {
        this.reversed = reversed;
        value = reversed ? 0.0 : 1.0;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        // When not reversed, the stored value is inverted, so setValue(0.25) reads back 0.75.
        this.value = reversed ? value : (1.0 - value);
    }
}
