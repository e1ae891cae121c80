package app.util.source;

/**
 * A pair of two loaded values read as first and second (the signed-in MIM identity with its
 * password, or a loaded page of messages with the conversation's draft).
 */
public class MimAuthData<F, S> extends androidx.core.util.Pair<F, S> {
    public MimAuthData(F first, S second) {
        super(first, second);
    }
}
