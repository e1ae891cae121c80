/*
 * Three-valued state, On, Off or Indeterminate, exposing its constants through cached EnumEntries.
 */
package tristate;

import enums.EnumEntries;

import support.Helpers;

public enum TriState {
    On,

    Off,

    Indeterminate;
    private static final EnumEntries $ENTRIES = Helpers.entriesOf(values());
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
