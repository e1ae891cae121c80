package app.message

/** Another name of messaging.MessageStatus. */
typealias MessageStatus = messaging.MessageStatus
