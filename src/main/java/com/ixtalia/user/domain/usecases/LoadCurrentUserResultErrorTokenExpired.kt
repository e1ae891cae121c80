/*
 * Load-current-user result variant ErrorTokenExpired, wrapping the throwable that caused it.
 */
package com.ixtalia.user.domain.usecases

import qo.LoadCurrentUserResult

data class `LoadCurrentUserUseCase$Result$ErrorTokenExpired`(val throwable: Throwable) :
    LoadCurrentUserResult()
