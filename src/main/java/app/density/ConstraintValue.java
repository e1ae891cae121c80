package app.density;

/** A layout's packed constraints (Compose's Constraints value) held as an object. */
public final class ConstraintValue {
    public final long value;

    public ConstraintValue(long value) {
        this.value = value;
    }
}
