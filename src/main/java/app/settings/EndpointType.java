/*
 * Three endpoint kinds, each mapped through getKey to a fixed string key, for example rest_api for
 * API_URL. Unlike the option enums, it has no default.
 */
package app.settings;

import app.enums.EnumEntries;
import app.enumutil.Logger2;

public enum EndpointType {
    API_URL("rest_api"),
    MIM_URL("xmpp_internal"),
    SERVICE_NAME("domain");

    private static final EnumEntries $ENTRIES = Logger2.entriesOf(values());
    private final String key;

    EndpointType(String key) {
        this.key = key;
    }

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
