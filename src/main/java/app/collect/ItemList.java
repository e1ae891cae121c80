package app.collect;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Arrays;

/**
 * A growable list over an array (Compose's MutableVector): content holds the items, size how many
 * are in use; the array doubles when full. The name's other use, builder(), builds an immutable
 * list (Guava's ImmutableList).
 */
public class ItemList<T> extends AbstractList<T> {
    public Object[] content;
    public int size;

    public ItemList(T[] content) {
        this.content = content;
    }

    public static <E> ImmutableList.Builder<E> builder() {
        return ImmutableList.builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return (T) content[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, T element) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        System.arraycopy(content, index, content, index + 1, size - index);
        content[index] = element;
        size++;
        modCount++;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T remove(int index) {
        T removed = get(index);
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        modCount++;
        return removed;
    }
}
