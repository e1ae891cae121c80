package app.mapper

import java.util.Date

/** An item waiting to be sent again, ordered by [time] (Long.MAX_VALUE when it has none). */
internal abstract class ResendItem(val time: Long)

/** The time the pending file was made. */
internal val app.conversation.PendingFileEntity.date: Date
    get() = createdAt
