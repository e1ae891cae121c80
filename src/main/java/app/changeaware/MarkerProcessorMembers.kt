package app.changeaware

import app.marker.MarkerRepository
import app.messages.processor.MarkerMessageProcessor
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity

/** The marker processor's marker repository under the name MessagesDispatcher reads (its markerUtils). */
val MarkerMessageProcessor.markerRepository: MarkerRepository get() = markerUtils

/** When the conversation's messages were last displayed (read) by the other side: the marker's read timestamp. */
var MarkerEntity.displayedAt: Long
    get() = lastReadMessageTimestamp
    set(value) {
        lastReadMessageTimestamp = value
    }

/** When the marker last moved on: a displayed marker also covers delivery, so the delivered timestamp. */
var MarkerEntity.updatedAt: Long
    get() = lastDeliveredMessageTimestamp
    set(value) {
        lastDeliveredMessageTimestamp = value
    }
