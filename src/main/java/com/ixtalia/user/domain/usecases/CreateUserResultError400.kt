/*
 * Create-user result variant Error400, wrapping the throwable that caused it.
 */
package com.ixtalia.user.domain.usecases

import qo.CreateUserResult

data class `CreateUserUseCase$Result$Error400`(val throwable: Throwable) : CreateUserResult()
