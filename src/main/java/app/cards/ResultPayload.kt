package app.cards

import cards.ChangeType

/** A team membership change sent to the team actions subscribers. */
data class ResultPayload(
    val teamId: Long,
    val changeType: ChangeType
)
