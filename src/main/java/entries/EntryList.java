package entries;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;

/** Renamed name of Kotlin's EnumEntries: an enum's constants as a list, in declaration order. */
public final class EntryList extends AbstractList<Object> {
    private final EnumEntries<?> entries;

    public EntryList(EnumEntries<?> entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
