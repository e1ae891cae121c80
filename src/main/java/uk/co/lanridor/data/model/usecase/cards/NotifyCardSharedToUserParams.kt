package uk.co.lanridor.data.model.usecase.cards

/**
 * Data class representing the main parameters to notify card was shared to user
 */
data class NotifyCardSharedToUserParams(
    val cardId: Long,
    val userId: Long
)
