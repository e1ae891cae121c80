/*
 * XORs value with its unsigned right shift, e.g. mix(0x10000, 16) = 0x10001.
 */
package hashing;

public final class Mixer {

    private Mixer() {
    }

    public static int mix(final int value, final int shift) {
        return value ^ (value >>> shift);
    }
}
