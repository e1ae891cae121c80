/*
 * An immutable relative reflective quadratic segment holding only the end offset. The constructor
 * passes a fixed value to PathSegment, and the value methods cover dx and dy alone. Float.compare
 * makes NaN equal to NaN and keeps 0.0f distinct from -0.0f.
 */
package app.dispatch2;

/**
 * Segment representing a relative reflective quadratic Bezier curve.
 */
public final class RelativeReflectiveQuadTo extends PathSegment {
    /**
     * The relative x-coordinate.
     */
    public final float dx;
    
    /**
     * The relative y-coordinate.
     */
    public final float dy;

    public RelativeReflectiveQuadTo(float dx, float dy) {
        super(1);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RelativeReflectiveQuadTo)) {
            return false;
        }

        RelativeReflectiveQuadTo o = (RelativeReflectiveQuadTo) other;

        // The x offset is compared first and a mismatch stops the comparison; otherwise dy decides
        // the result.
        if (Float.compare(this.dx, o.dx) != 0) {
            return false;
        }
        if (Float.compare(this.dy, o.dy) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is dx's hash times 31 plus dy's hash, consistent with equals.
        int result = Float.hashCode(this.dx);
        result = result * 31 + Float.hashCode(this.dy);
        return result;
    }

    @Override
    public String toString() {
        return "RelativeReflectiveQuadTo(" +
                "dx=" + this.dx + ", " +
                "dy=" + this.dy + ')';
    }
}
