/*
 * Load-current-user result variant Success, holding the loaded UserDM for the caller.
 */
package com.ixtalia.user.domain.usecases

import qo.LoadCurrentUserResult
import app.model2.UserDM

data class `LoadCurrentUserUseCase$Result$Success`(val userDM: UserDM) : LoadCurrentUserResult()
