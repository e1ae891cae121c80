package wrapper;

import media.Source;

/** Wraps a media source. */
public final class Wrapper {
    public final Source source;

    public Wrapper(Source source) {
        this.source = source;
    }
}
