/*
 * Adapts a raw ArrayList to the FixedSizeList hierarchy. Each read, write, insert and removal is
 * forwarded to the wrapped list after its index goes through a CollectionUtils helper. Iterators
 * are WrapperListIterator instances built over this wrapper, not over the raw list.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ArrayListWrapper extends FixedSizeList {
    /**
     * The list passed in is stored as is, not copied, so changes through either reference show in
     * both.
     */
    public final ArrayList list;

    public ArrayListWrapper(ArrayList arrayList) {
        super(0);
        this.list = arrayList;
    }

    @Override
    public final void add(int i, Object obj) {
        // Insertion maps its index with toPositionIndex, while get, set and removeAt use
        // toElementIndex.
        this.list.add(CollectionUtils.toPositionIndex(this, i), obj);
    }

    @Override
    public final int count() {
        return this.list.size();
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final Object get(int i) {
        return this.list.get(CollectionUtils.toElementIndex(this, i));
    }

    @Override
    public final Iterator iterator() {
        return new WrapperListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new WrapperListIterator(this, 0);
    }

    @Override
    public final Object removeAt(int i) {
        return this.list.remove(CollectionUtils.toElementIndex(this, i));
    }

    @Override
    public final Object set(int i, Object obj) {
        return this.list.set(CollectionUtils.toElementIndex(this, i), obj);
    }

    @Override
    public final ListIterator listIterator(int i) {
        // Starts the iterator at the given position, where the no-argument forms start at 0.
        return new WrapperListIterator(this, i);
    }
}
