package com.ixtalia.user.domain.usecases

/**
 * wrapper for an error result from UpdateUserStatusUseCase, holding the cause
 */
data class `UpdateUserStatusUseCase$Result$ErrorUnknown`(
    val throwable: Throwable
) {
    // the text uses the short class name
    override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
