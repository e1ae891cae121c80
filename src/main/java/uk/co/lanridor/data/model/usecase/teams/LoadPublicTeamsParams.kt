/*
 * Carries paging offset and limit plus a nullable search text for loading public teams.
 */
package uk.co.lanridor.data.model.usecase.teams

data class LoadPublicTeamsParams(
    val offset: Int,
    val limit: Int,
    val searchText: String?,
)
