/*
 * Bundles a paging offset, a user id and a nullable search query.
 */
package uk.co.lanridor.data.model.usecase.users

data class LoadTeamsParams(
    val offset: Int,
    val userId: Long,
    val searchQuery: String?
)
