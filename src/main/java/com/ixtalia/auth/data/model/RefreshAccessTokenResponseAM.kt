/*
 * Moshi model for a token-refresh reply. Each field is nullable, so a missing key decodes to null
 * rather than failing.
 */
package com.ixtalia.auth.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class RefreshAccessTokenResponseAM(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "expires_at")
    val expiresAt: Long?,
)
