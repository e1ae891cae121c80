package app.usecase

/** The name MimClient gives the outgoing message processor (the SDK component's syncManager). */
typealias OutgoingMessageSender = app.messages.processor.OutgoingMessageProcessor
