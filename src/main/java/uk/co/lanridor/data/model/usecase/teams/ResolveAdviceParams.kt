/*
 * Has the same two fields as AcceptAdviceParams but is a separate type, so the two never compare
 * equal.
 */
package uk.co.lanridor.data.model.usecase.teams

data class ResolveAdviceParams(
    val publicTeamId: Long,
    val telneRixId: Long,
)
