/*
 * Hands out exactly four maps, one per call, tracking progress in position. For kind 0, each map
 * indexes the entries of the matching group in EntryTables.entryGroups by their key. Any other
 * kind returns four empty maps.
 */
package app.util3;

import java.util.Enumeration;
import java.util.HashMap;

public final class GroupedMapEnumeration implements Enumeration {
    public int position;
    public final int kind;

    public GroupedMapEnumeration(int kind) {
        this.kind = kind;
    }

    public final boolean hasMoreElements() {
        switch (kind) {
            case 0: {
                // touches the table class before checking the fixed group count
                TableEntry[] entries = EntryTables.entries;
                return position < 4;
            }
            default: {
                TableEntry[] entries = EntryTables.entries;
                return position < 4;
            }
        }
    }

    public final Object nextElement() {
        switch (kind) {
            case 0:
                HashMap map = new HashMap();
                // If two entries in a group share a key, the later one replaces the earlier.
                for (final TableEntry next : EntryTables.entryGroups[position]) {
                    map.put(next.key, next);
                }
                ++position;
                return map;
            default:
                // Position still advances so this kind also stops after four elements.
                ++position;
                return new HashMap();
        }
    }
}
