/*
 * Moshi model pairing a refresh token with its expiry timestamp; @Json maps the snake_case keys.
 */
package com.ixtalia.auth.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class RefreshTokenAM(
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "expires_at")
    val expiresAt: Long?,
)
