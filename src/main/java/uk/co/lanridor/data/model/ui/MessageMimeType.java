/*
 * Maps each MessageType onto a MIME-style label for the message's content; from() is the only
 * conversion, switching over MessageType and returning the matching constant, whose type field
 * holds the label string.
 */
package uk.co.lanridor.data.model.ui;

public enum MessageMimeType {

    JSON_PATIENT("json/patient"),
    JSON_CARD("json/card"),
    JSON_REPLY("json/reply"),
    JSON_ADVICE_RESOLUTION("json/advice_resolution"),
    JSON_PAGER_ACTION("json/pager_action"),
    TEXT_PLAIN("text/plain"),
    JSON_SYSTEM("json/system"),
    IMAGE_JPEG("image/jpeg"),
    FILE("json/file"),
    UNKNOWN("");

    public String type;

    MessageMimeType(String type) {
        this.type = type;
    }

    /**
     * Each MessageType constant listed here has a fixed target. Any constant not listed falls to
     * default and throws IllegalArgumentException, and a null argument fails with
     * NullPointerException before any case is reached.
     */
    public static MessageMimeType from(MessageType messageType) {
        switch (messageType) {
            case PATIENT_PROFILE:
                return JSON_PATIENT;
            case PATIENT_CARD:
                return JSON_CARD;
            case REPLY:
                return JSON_REPLY;
            case TEXT:
                return TEXT_PLAIN;
            case SYSTEM:
                return JSON_SYSTEM;
            case IMAGE:
                return IMAGE_JPEG;
            case UNKNOWN:
                return UNKNOWN;
            case PAGER_ACTION:
                return JSON_PAGER_ACTION;
            case ADVICE_RESOLUTION:
                return JSON_ADVICE_RESOLUTION;
            case FILE:
                return FILE;
            default:
                throw new IllegalArgumentException("Unhandled MessageType");
        }
    }
}
