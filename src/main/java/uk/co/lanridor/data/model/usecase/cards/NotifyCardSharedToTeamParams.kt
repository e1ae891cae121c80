package uk.co.lanridor.data.model.usecase.cards

/**
 * Data class representing the main parameters to notify card was shared to team
 */
data class NotifyCardSharedToTeamParams(
    val cardId: Long,
    val teamId: Long
)
