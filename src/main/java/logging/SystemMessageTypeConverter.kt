package logging

import messaging.ChatEventType

/**
 * Shared helper picked by kind. Its static part turns the stored name of a system message type
 * back into the enum (null stays null); instance is the one the app's Logger2 shares.
 */
class SystemMessageTypeConverter(val kind: Int) {

    companion object {
        @JvmField
        @Volatile
        var instance: SystemMessageTypeConverter? = null

        @JvmStatic
        fun fromString(value: String?): ChatEventType? = value?.let { ChatEventType.valueOf(it) }

        @JvmStatic
        fun toSystemMessageType(value: String?): ChatEventType? = fromString(value)
    }
}
