/*
 * Create-user result variant Success, holding the TokenResponseDM for the new user.
 */
package com.ixtalia.user.domain.usecases

import com.ixtalia.domain.common.TokenResponseDM
import qo.CreateUserResult

data class `CreateUserUseCase$Result$Success`(val tokenResponseDM: TokenResponseDM) : CreateUserResult()
