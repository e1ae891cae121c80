/*
 * An immutable relative reflective curve segment made of two offset pairs. The constructor passes
 * a fixed value to PathSegment, and equals, hashCode and toString each read the four floats in
 * declaration order. Because equality uses Float.compare rather than ==, two segments that differ
 * only in 0.0f versus -0.0f are unequal, while NaN offsets compare equal.
 */
package app.dispatch2;

/**
 * Segment representing a relative reflective curve.
 */
public final class RelativeReflectiveCurveTo extends PathSegment {
    /**
     * The first relative x-coordinate.
     */
    public final float dx1;
    
    /**
     * The first relative y-coordinate.
     */
    public final float dy1;
    
    /**
     * The second relative x-coordinate.
     */
    public final float dx2;
    
    /**
     * The second relative y-coordinate.
     */
    public final float dy2;

    public RelativeReflectiveCurveTo(float dx1, float dy1, float dx2, float dy2) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RelativeReflectiveCurveTo)) {
            return false;
        }

        RelativeReflectiveCurveTo o = (RelativeReflectiveCurveTo) other;

        // The fields are checked in declaration order, and the first mismatch returns false
        // without reading the rest.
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
        // Each earlier result is multiplied by 31 before the next field is added, so swapping dx1
        // and dy1 generally changes the hash. Overflow simply wraps around.
        int result = Float.hashCode(this.dx1);
        result = result * 31 + Float.hashCode(this.dy1);
        result = result * 31 + Float.hashCode(this.dx2);
        result = result * 31 + Float.hashCode(this.dy2);
        return result;
    }

    @Override
    public String toString() {
        // Prints all four offsets by name, which makes the output useful in test failure messages.
        return "RelativeReflectiveCurveTo(" +
                "dx1=" + this.dx1 + ", " +
                "dy1=" + this.dy1 + ", " +
                "dx2=" + this.dx2 + ", " +
                "dy2=" + this.dy2 + ')';
    }
}
