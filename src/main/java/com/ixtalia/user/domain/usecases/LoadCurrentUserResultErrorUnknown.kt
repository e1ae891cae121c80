/*
 * Load-current-user result variant ErrorUnknown, wrapping the throwable that caused it.
 */
package com.ixtalia.user.domain.usecases

import qo.LoadCurrentUserResult

data class `LoadCurrentUserUseCase$Result$ErrorUnknown`(val throwable: Throwable) :
    LoadCurrentUserResult()
