package gm;

import app.log.Logger2;

/**
 * Renamed name of Timber's Tree: d sets the tag of the next message, b logs it with its priority.
 * Hands on to the app's forest of trees (app.log.Logger2).
 */
public class b_2 {

    final Logger2 forest;

    public b_2(Logger2 forest) {
        this.forest = forest;
    }

    /** tag */
    public final void d(String tag) {
        forest.tag(tag);
    }

    /** log */
    public final void b(int priority, Throwable t, String message, Object... args) {
        forest.log(priority, t, message, args);
    }
}
