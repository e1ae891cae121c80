/*
 * Pairs an avatar key with its URL; from copies both fields out of the domain AvatarDM.
 */
package com.ixtalia.api.common.model

import com.ixtalia.domain.common.AvatarDM
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class AvatarAM(
    val key: String,
    val url: String,
) {

    companion object {
        fun from(avatarDM: AvatarDM): AvatarAM {
            return AvatarAM(
                key = avatarDM.key,
                url = avatarDM.url,
            )
        }
    }
}
