/*
 * Names the team by ID, then gives paging offset, limit and nullable search query.
 */
package uk.co.lanridor.data.model.usecase.teams

data class LoadTeamMembersParams(
    val teamId: Long,
    val offset: Int,
    val limit: Int,
    val searchQuery: String?,
)
