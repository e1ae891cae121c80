package com.ixtalia.user.domain.usecases

import app.model2.UserDM

/**
 * The parameters of a create user request.
 *
 * @property userDM the user to create.
 * @property authCode the authentication code.
 */
data class `CreateUserUseCase$Request`(val userDM: UserDM, val authCode: String)
