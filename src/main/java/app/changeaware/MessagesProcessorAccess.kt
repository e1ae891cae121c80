package app.changeaware

import app.connection2.IdentityManager
import app.messages.processor.OutgoingMessageProcessor

/** MessagesDispatcher reads the processor's identity source as `userProvider`. */
val OutgoingMessageProcessor.userProvider: IdentityManager get() = identityManager
