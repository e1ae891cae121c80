/*
 * An immutable relative move segment holding an x and y offset. The constructor passes a fixed
 * value to PathSegment, and equals, hashCode and toString all work from the two offsets. Equality
 * uses Float.compare, so NaN offsets match each other and 0.0f differs from -0.0f.
 */
package app.dispatch2;

/**
 * Segment representing a relative moveTo operation.
 */
public final class RelativeMoveTo extends PathSegment {
    /**
     * The relative x-coordinate.
     */
    public final float dx;
    
    /**
     * The relative y-coordinate.
     */
    public final float dy;

    public RelativeMoveTo(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RelativeMoveTo)) {
            return false;
        }

        RelativeMoveTo o = (RelativeMoveTo) other;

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
        // Float.hashCode keeps the same float distinctions as equals, so equal segments always
        // hash alike.
        int result = Float.hashCode(this.dx);
        result = result * 31 + Float.hashCode(this.dy);
        return result;
    }

    @Override
    public String toString() {
        return "RelativeMoveTo(" +
                "dx=" + this.dx + ", " +
                "dy=" + this.dy + ')';
    }
}
