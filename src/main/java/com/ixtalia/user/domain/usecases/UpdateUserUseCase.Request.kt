package com.ixtalia.user.domain.usecases

import app.model2.UserDM

/**
 * request to UpdateUserUseCase carrying the user model to update
 */
data class `UpdateUserUseCase$Request`(val userDM: UserDM) {
    // the text uses the short class name
    override fun toString(): String = "Request(userDM=$userDM)"
}
