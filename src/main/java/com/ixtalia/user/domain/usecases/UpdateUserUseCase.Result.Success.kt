package com.ixtalia.user.domain.usecases

import app.model2.UserDM
import userresults.UpdateUserResult

/**
 * wrapper for a success result returned from an [UpdateUserUseCase]
 *
 * @param [userDM] a user model
 */
data class `UpdateUserUseCase$Result$Success`(val userDM: UserDM) : UpdateUserResult() {
    // the text uses the short class name
    override fun toString(): String = "Success(userDM=$userDM)"
}
