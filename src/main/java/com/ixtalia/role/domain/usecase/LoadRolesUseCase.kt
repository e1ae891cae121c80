/*
 * Result type for loading roles, either the domain roles or an unknown error.
 */
package com.ixtalia.role.domain.usecase

import app.model2.RoleDM

class LoadRolesUseCase {

    sealed class Result {
        data class Success(val rolesDM: List<RoleDM>) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
