package com.ixtalia.domain.common

/**
 * sso get success response
 */
data class SsoResponseDM(
    val userCreationToken: String,
    val userExists: Boolean,
    val accessToken: String,
    val expiresAt: Long,
    val refreshToken: String,
    val ssoUser: SsoUserDM
)
