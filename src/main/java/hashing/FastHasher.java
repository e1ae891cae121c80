package hashing;

public final class FastHasher {

    private FastHasher() {
    }

    public static int hash(final int value, final int mix) {
        // Folds the high half into the low half before multiplying, so results differ from Hasher.
        return (value ^ (value >>> 16)) * mix;
    }
}
