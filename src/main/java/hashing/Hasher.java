package hashing;

public final class Hasher {

    private Hasher() {
    }

    public static int hash(final int value, final int mix) {
        // Multiplies by the mix factor; int overflow wraps.
        return value * mix;
    }
}
