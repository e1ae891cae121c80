package com.ixtalia.user.domain.usecases

import android.graphics.Bitmap
import com.ixtalia.domain.common.AvatarDM

/**
 * Saves the bitmap as a file in the internal directory and uploads it as the user's avatar.
 */
class UploadAvatarUseCase {

    data class Request(
        val internalDirectory: String,
        val fileName: String,
        val bitmap: Bitmap,
        val maxPhotoQuality: Int
    )

    sealed class Result : results.UploadAvatarResult {
        data class Success(val avatarDM: AvatarDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
