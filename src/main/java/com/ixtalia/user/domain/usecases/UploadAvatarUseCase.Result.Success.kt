package com.ixtalia.user.domain.usecases

import com.ixtalia.domain.common.AvatarDM
import userresults.UploadAvatarResult

/**
 * wrapper for a success result returned from calling [UploadAvatarUseCase]
 *
 * @param [avatarDM] an avatar model
 */
data class `UploadAvatarUseCase$Result$Success`(val avatarDM: AvatarDM) : UploadAvatarResult() {
    // the text uses the short class name
    override fun toString(): String = "Success(avatarDM=$avatarDM)"
}
