package com.ixtalia.user.domain.usecases

import android.graphics.Bitmap

/**
 * request to [UploadAvatarUseCase]
 *
 * @param [bitmap] the new avatar
 */
data class `UploadAvatarUseCase$Request`(
    val internalDirectory: String,
    val fileName: String,
    val bitmap: Bitmap,
    val maxPhotoQuality: Int
) {
    // the text uses the short class name
    override fun toString(): String =
        "Request(internalDirectory=$internalDirectory, fileName=$fileName, bitmap=$bitmap, maxPhotoQuality=$maxPhotoQuality)"
}
