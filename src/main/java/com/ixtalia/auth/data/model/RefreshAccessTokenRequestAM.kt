/*
 * Refresh-token request body whose snake_case property names are its JSON keys.
 */
package com.ixtalia.auth.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class RefreshAccessTokenRequestAM(
    val refresh_token: String,
    val fcm_token: String,
)
