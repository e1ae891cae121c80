/*
 * Bundles a public team ID and a telneRixId into one immutable value with generated equality.
 */
package uk.co.lanridor.data.model.usecase.teams

data class AcceptAdviceParams(
    val publicTeamId: Long,
    val telneRixId: Long,
)
