/*
 * Three states of a request: running, succeeded or failed. The full constant list is exposed
 * through getEntries.
 */
package app.state;

import app.enums.EnumEntries;
import app.enumutil.Logger2;

public enum RequestState {
    RUNNING,
    SUCCESS,
    FAILED;

    private static final EnumEntries $ENTRIES = Logger2.entriesOf(values());

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }
}
