/*
 * Domain result of a token refresh. The remote mapper fills the three values in this constructor
 * order.
 */
package com.ixtalia.auth.domain.model

data class RefreshAccessTokenResponseDM(
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: Long,
)
