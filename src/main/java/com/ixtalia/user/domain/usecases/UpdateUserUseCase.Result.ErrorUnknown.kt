package com.ixtalia.user.domain.usecases

import userresults.UpdateUserResult

/**
 * wrapper for an error result returned from a [UpdateUserUseCase]
 *
 * @param [throwable] cause of the error
 */
data class `UpdateUserUseCase$Result$ErrorUnknown`(
    val throwable: Throwable
) : UpdateUserResult() {
    // the text uses the short class name
    override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
