/*
 * Moshi model for an SSO reply that can carry a user-creation token, a user-exists flag, access
 * and refresh tokens with expiry, or the provider's user under the "sso" key. Every field is
 * nullable, so absent keys become null.
 */
package com.ixtalia.auth.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class SsoResponseAM(
    @Json(name = "user_creation_token")
    val userCreationToken: String?,
    @Json(name = "user_exists")
    val userExists: Boolean?,
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "expires_at")
    val expiresAt: Long?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "sso")
    val ssoUser: SsoUserAM?,
)
