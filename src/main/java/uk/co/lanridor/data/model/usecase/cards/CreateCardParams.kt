package uk.co.lanridor.data.model.usecase.cards

import com.ixtalia.api.common.model.card.CardModel

/**
 * Data class representing the main parameters to create a new Card
 */
data class CreateCardParams(
    val cardModel: CardModel,
    val isTeamAnOwner: Boolean,
    val assigneeId: Long,
    val isWithEmptyTask: Boolean
)
