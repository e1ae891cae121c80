package logging

import messaging.ChatEventType

/**
 * Shared helper picked by kind. Its static part turns the stored name of a system message type
 * back into the enum (null stays null); instance is the one the app's Logger2 shares.
 */
class SystemMessageTypeConverter(val kind: Int) {

    /** The SDK component's module (kind 1): the handler told about messages deleted on the server. */
    var deletedMessagesHandler: app.dispatch.ActionDispatcher? = null

    constructor(deletedMessagesHandler: app.dispatch.ActionDispatcher?) : this(1) {
        this.deletedMessagesHandler = deletedMessagesHandler
    }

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
