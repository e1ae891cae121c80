package android.support.v4.media.session;

/** Guava's Longs.hashCode under the renamed name the media metadata copy (app.ads.Metadata) calls. */
public final class Hashing {
    private Hashing() {
    }

    public static int hashLong(long value) {
        return com.google.common.primitives.Longs.hashCode(value);
    }
}
