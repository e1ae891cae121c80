package collect;

import java.util.AbstractList;

/**
 * Guava's ImmutableList under the name the media metadata copy (app.ads.MediaMetadata) gives it: a
 * list that can't change, reading through Guava's.
 */
public class ImmutableList<E> extends AbstractList<E> {
    /** The iterator of an empty list. */
    public static final ImmutableListIterator<Object> EMPTY_ITERATOR =
            new ImmutableListIterator<>(com.google.common.collect.ImmutableList.of().listIterator());

    final com.google.common.collect.ImmutableList<E> elements;

    ImmutableList(com.google.common.collect.ImmutableList<E> elements) {
        this.elements = elements;
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
