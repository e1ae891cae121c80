/*
 * Pairs the outgoing message processor with the change publisher so that both can be passed around
 * as one value.
 */
package app.chat.marker

import app.events.MessageChangePublisher
import app.messages.processor.OutgoingMessageProcessor

class MessageProcessors(
    val messagesProcessor: OutgoingMessageProcessor,
    val messageChangePublisher: MessageChangePublisher
)
