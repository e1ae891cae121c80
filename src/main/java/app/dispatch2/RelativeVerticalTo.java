/*
 * An immutable relative vertical line segment carrying only a y offset. The constructor passes a
 * fixed value to PathSegment, and equality and hashing depend on dy alone.
 */
package app.dispatch2;

/**
 * Segment representing a relative vertical lineTo operation.
 */
public final class RelativeVerticalTo extends PathSegment {
    /**
     * The relative y-coordinate.
     */
    public final float dy;

    public RelativeVerticalTo(float dy) {
        super(3);
        this.dy = dy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RelativeVerticalTo)) {
            return false;
        }

        RelativeVerticalTo o = (RelativeVerticalTo) other;

        // Float.compare treats 0.0f and -0.0f as different, and treats NaN as equal to NaN.
        if (Float.compare(this.dy, o.dy) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With one field, the hash is just Float.hashCode(dy).
        int result = Float.hashCode(this.dy);
        return result;
    }

    @Override
    public String toString() {
        return "RelativeVerticalTo(" +
                "dy=" + this.dy + ')';
    }
}
