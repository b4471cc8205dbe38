/*
 * Holds a fixed point and a flag byte that decide, separately for x and y, whether a position
 * stays at the point or is offset from it. Bit 0 controls x and bit 1 controls y. A clear bit
 * means anchored. isFixed is true only when both bits are set.
 */
package app.graph.ui;

public abstract class Attachment
{
    final v.geom.Point point;
    final byte flags;

    protected Attachment(v.geom.Point point, byte flags) {
        this.point = point;
        this.flags = flags;
    }

    public abstract void setPosition(double x, double y);

    public final v.geom.Point getPoint() {
        return point;
    }

    public final boolean isFixed() {
        return (flags & 0x3) == 3;
    }

    public final boolean isYAnchored() {
        return (flags & 0x2) == 0;
    }

    public final boolean isXAnchored() {
        return (flags & 0x1) == 0;
    }

    final v.geom.Point resolvePoint(double x, double y) {
        return new v.geom.Point(resolveX(x), resolveY(y));
    }

    final double resolveX(double x) {
        // A clear bit returns the stored coordinate and ignores x, so for point.x 5 and x 2 the
        // result is 5 when anchored and 7 otherwise.
        return ((flags & 0x1) == 0) ? point.x : (point.x + x);
    }

    final double resolveY(double y) {
        return ((flags & 0x2) == 0) ? point.y : (point.y + y);
    }
}
