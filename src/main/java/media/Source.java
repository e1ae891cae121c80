package media;

/** A media source: its URI. */
public class Source {
    public final String uri;

    public Source(String uri) {
        this.uri = uri;
    }
}
