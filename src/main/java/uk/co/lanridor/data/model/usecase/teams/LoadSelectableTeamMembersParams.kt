/*
 * Carries paging offset, limit and a nullable search query, with no team ID.
 */
package uk.co.lanridor.data.model.usecase.teams

data class LoadSelectableTeamMembersParams(
    val offset: Int,
    val limit: Int,
    val searchQuery: String?,
)
