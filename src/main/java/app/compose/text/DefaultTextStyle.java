/*
 * Builds one shared MultiTaskHandler when the class loads.
 */
package app.compose.text;

import app.chat.MultiTaskHandler;

import fingerprint.FingerprintUtils;

public final class DefaultTextStyle {
    public static final MultiTaskHandler defaultStyle;

    static {
        MultiTaskHandler handler = new MultiTaskHandler(9, false);
        // value is set from getOrCreateB only when FingerprintUtils reports availability, and is
        // otherwise null, so readers must handle null.
        handler.value = FingerprintUtils.isAvailable() ? handler.getOrCreateB() : null;
        defaultStyle = handler;
    }
}
