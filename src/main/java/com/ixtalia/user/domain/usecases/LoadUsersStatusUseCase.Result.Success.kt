package com.ixtalia.user.domain.usecases

import app.model2.UserDM
import userstatus.Logger2

/**
 * wrapper for a success result returned from calling [LoadUsersStatusUseCase]
 */
data class `LoadUsersStatusUseCase$Result$Success`(
    val userDMs: List<UserDM>
) : Logger2() {
    // the text uses the short class name
    override fun toString(): String = "Success(userDMs=$userDMs)"
}
