package q20;

import app.cache.ListenerRegistry;
import app.log.b_2;

/**
 * Renamed name of Timber: a is the tree that hands every call on to all planted trees.
 */
public final class a_2 {

    public static final b_2 a = new b_2(ListenerRegistry.defaultListener);

    private a_2() {
    }
}
