/*
 * Holds the token data a JSON response carries. Each snake_case key maps onto a nullable property,
 * so any key the payload leaves out reads as null.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TokenResponseAM(
    @Json(name = "user_creation_token")
    val userCreationToken: String?,
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "expires_at")
    val tokenExpiryTime: Long?,
    @Json(name = "user_exists")
    val doesUserExists: Boolean?,
)
