/*
 * Holds deleted ids, updated teams, an optional next page and a result count.
 */
package com.ixtalia.team.data.model

import teams.Team

data class AskAdviceChangeDM(
    val deletedIds: List<Long>,
    val updatedTeams: List<Team>,
    val nextPage: String?,
    val resultsCount: Int,
)
