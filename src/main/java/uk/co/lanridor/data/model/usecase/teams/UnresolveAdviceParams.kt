/*
 * Mirrors ResolveAdviceParams field for field, yet as its own type it never equals it.
 */
package uk.co.lanridor.data.model.usecase.teams

data class UnresolveAdviceParams(
    val publicTeamId: Long,
    val telneRixId: Long,
)
