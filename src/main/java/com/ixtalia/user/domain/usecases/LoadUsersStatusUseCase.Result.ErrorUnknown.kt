package com.ixtalia.user.domain.usecases

import userstatus.Logger2

/**
 * wrapper for an error result returned from calling [LoadUsersStatusUseCase]
 *
 * @param [throwable] cause of the error
 */
data class `LoadUsersStatusUseCase$Result$ErrorUnknown`(
    val throwable: Throwable
) : Logger2() {
    // the text uses the short class name
    override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
