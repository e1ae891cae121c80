package com.ixtalia.user.domain.usecases

import app.model2.UserDM
import userloading.CursorUtil

/**
 * wrapper for success result returned from calling [LoadUserUseCase]
 *
 * @param [userDM] a user model
 */
data class `LoadUserUseCase$Result$Success`(
    val userDM: UserDM
) : CursorUtil() {
    // the text uses the short class name
    override fun toString(): String = "Success(userDM=$userDM)"
}
