package graph.layout;

/**
 * A point kept as a vector of coordinates: index 0 is x, index 1 is y.
 */
class PointVector {

    private final double[] values;

    private PointVector(double[] values) {
        // The array is kept without copying; of always passes a fresh one.
        this.values = values;
    }

    static PointVector of(double x, double y) {
        return new PointVector(new double[] {x, y});
    }

    /**
     * Returns this point mapped through the transform.
     */
    PointVector transform(Transform transform) {
        double[] result = new double[2];
        // Writes one point into a new array, so this vector is unchanged.
        transform.transform(values, 0, result, 0, 1);
        return new PointVector(result);
    }

    double get(int index) {
        return values[index];
    }
}
