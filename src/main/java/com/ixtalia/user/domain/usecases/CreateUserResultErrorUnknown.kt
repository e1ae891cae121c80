/*
 * Create-user result variant ErrorUnknown, wrapping the throwable that caused it.
 */
package com.ixtalia.user.domain.usecases

import qo.CreateUserResult

data class `CreateUserUseCase$Result$ErrorUnknown`(val throwable: Throwable) : CreateUserResult()
