package mediautil;

/** The media library's Util under its renamed name: its log tag. */
public final class Util {
    public static final String TAG = "Util";

    private Util() {
    }
}
