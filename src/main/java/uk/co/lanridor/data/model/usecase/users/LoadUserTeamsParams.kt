/*
 * Carries a user id with an offset and a limit for paging.
 */
package uk.co.lanridor.data.model.usecase.users

data class LoadUserTeamsParams(
    val userId: Long,
    val offset: Int,
    val limit: Int,
)
