package app.message

/** Another name of messaging.ChatEventType. */
typealias ChatEventType = messaging.ChatEventType
