package media;

/** Consumes an observable (a player handle) when it is done. */
public interface Consumer {
    void invoke(Object observable);
}
