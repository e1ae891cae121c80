/*
 * Two-constant enum whose entry list is built once from values() when the class loads.
 */
package app.chats;

import entries.EntryList;

import helpers.Logger2;

public enum ChangeKind {
    DIFF,
    FULL_RELOAD;

    private static final EntryList $ENTRIES = Logger2.enumEntries(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
