package com.ixtalia.user.domain.usecases

import userresults.UploadAvatarResult

/**
 * wrapper for an error result returned from calling [UploadAvatarUseCase]
 *
 * @param [throwable] cause of the error
 */
data class `UploadAvatarUseCase$Result$ErrorUnknown`(
    val throwable: Throwable
) : UploadAvatarResult() {
    // the text uses the short class name
    override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
