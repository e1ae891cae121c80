package defaults;

/** The value a holder wraps when it is made for no known variant. */
public final class Defaults {
    public static final Defaults DEFAULT = new Defaults();

    private Defaults() {
    }
}
