package com.ixtalia.user.domain.usecases

/**
 * request to load statuses of [userIds]
 *
 * @param [userIds] ids of the users
 */
data class `LoadUsersStatusUseCase$Request`(val userIds: List<Long>) {
    // the text uses the short class name
    override fun toString(): String = "Request(userIds=$userIds)"
}
