/*
 * Pairs a public team ID with a telneRixId as one value with generated equality.
 */
package uk.co.lanridor.data.model.usecase.teams

data class LoadTelneRixParams(val publicTeamId: Long, val telneRixId: Long)
