/*
 * Base list whose final size() and remove(int) forward to the abstract count() and removeAt(int),
 * so subclasses implement those two instead.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import app.markers.MutableListMarker;

public abstract class FixedSizeList extends AbstractList implements List, MutableListMarker {
    public FixedSizeList() {}

    public abstract int count();

    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    public abstract Object removeAt(int i);

    @Override
    public final int size() {
        return count();
    }

    public FixedSizeList(int i) {}
}
