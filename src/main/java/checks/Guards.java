package checks;

public final class Guards {

    private Guards() {
    }

    public static void requireNonNull(final Object value) {
        // Fails fast on a null dependency or result.
        if (value == null) throw new NullPointerException();
    }
}
