package mappers

import messaging.MessageStatus

/** A stored status name back to its MessageStatus (case-sensitive; an unknown name throws). */
fun String.nameToEnum(): MessageStatus = MessageStatus.valueOf(this)
