/*
 * Base set whose final size() forwards to the abstract count(), so subclasses report their size
 * through count().
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import app.markers.MutableSetMarker;

public abstract class SetBase extends AbstractSet implements Set, MutableSetMarker {
    public SetBase() {}

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }

    public SetBase(int i) {}
}
