/*
 * Pairs a card ID with a telneRixId; both are plain Long values with no checks.
 */
package uk.co.lanridor.data.model.usecase.teams

data class NotifyCardSharedToTelneRixParams(
    val cardId: Long,
    val telneRixId: Long,
)
