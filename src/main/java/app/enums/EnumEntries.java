package app.enums;

import java.util.AbstractList;
import java.util.List;

/** Kotlin's EnumEntries (an enum's constants as an immutable list) under the name the app's enums use. */
public final class EnumEntries<E extends Enum<E>> extends AbstractList<E> {
    private final List<E> entries;

    public EnumEntries(kotlin.enums.EnumEntries<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
