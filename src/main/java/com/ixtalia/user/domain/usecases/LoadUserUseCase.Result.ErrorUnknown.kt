package com.ixtalia.user.domain.usecases

import userloading.CursorUtil

/**
 * wrapper for error result returned from calling [LoadUserUseCase]
 *
 * @param [throwable] error thrown
 */
data class `LoadUserUseCase$Result$ErrorUnknown`(
    val throwable: Throwable
) : CursorUtil() {
    // the text uses the short class name
    override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
