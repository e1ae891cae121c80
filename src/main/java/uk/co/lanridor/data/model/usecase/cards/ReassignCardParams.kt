/*
 * Immutable pairing of a card id with a ReassignCardModel, compared by value.
 */
package uk.co.lanridor.data.model.usecase.cards

import uk.co.lanridor.data.model.ui.ReassignCardModel

data class ReassignCardParams(
    val cardId: Long,
    val reassignCardModel: ReassignCardModel
)
