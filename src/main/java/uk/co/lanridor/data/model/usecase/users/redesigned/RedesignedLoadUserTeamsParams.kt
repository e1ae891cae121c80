/*
 * Holds a user id and an offset, with no limit field, unlike LoadUserTeamsParams.
 */
package uk.co.lanridor.data.model.usecase.users.redesigned

data class RedesignedLoadUserTeamsParams(
    val userId: Long,
    val offset: Int,
)
