package collect;

import java.util.Iterator;
import java.util.ListIterator;

/** Guava's UnmodifiableListIterator under the media metadata copy's name: reads, never removes. */
public class ImmutableListIterator<E> implements Iterator<E> {
    private final ListIterator<E> iterator;

    ImmutableListIterator(ListIterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public E next() {
        return iterator.next();
    }
}
