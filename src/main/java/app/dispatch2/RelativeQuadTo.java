package app.dispatch2;

/**
 * Segment representing a relative quadratic Bezier curve.
 */
public final class RelativeQuadTo extends PathSegment {
    /**
     * The relative x-coordinate of the control point.
     */
    public final float dx1;
    
    /**
     * The relative y-coordinate of the control point.
     */
    public final float dy1;
    
    /**
     * The relative x-coordinate of the end point.
     */
    public final float dx2;
    
    /**
     * The relative y-coordinate of the end point.
     */
    public final float dy2;

    public RelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        super(1);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    /**
     * Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f. This keeps equals
     * in line with Float.hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RelativeQuadTo)) {
            return false;
        }

        RelativeQuadTo o = (RelativeQuadTo) other;

        if (Float.compare(this.dx1, o.dx1) != 0) {
            return false;
        }
        if (Float.compare(this.dy1, o.dy1) != 0) {
            return false;
        }
        if (Float.compare(this.dx2, o.dx2) != 0) {
            return false;
        }
        if (Float.compare(this.dy2, o.dy2) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31. Any field added to equals
        // must also be added here, or equal objects could hash differently.
        int result = Float.hashCode(this.dx1);
        result = result * 31 + Float.hashCode(this.dy1);
        result = result * 31 + Float.hashCode(this.dx2);
        // Overflow wraps silently, which is expected for int hash arithmetic.
        result = result * 31 + Float.hashCode(this.dy2);
        return result;
    }

    @Override
    public String toString() {
        return "RelativeQuadTo(" +
                "dx1=" + this.dx1 + ", " +
                "dy1=" + this.dy1 + ", " +
                "dx2=" + this.dx2 + ", " +
                "dy2=" + this.dy2 + ')';
    }
}
