package com.ixtalia.domain.common

/**
 * token response data model
 */
data class TokenResponseDM(
    val userCreationToken: String,
    val doesUserExists: Boolean,
    val accessToken: String,
    val tokenExpiryTime: Long,
    val refreshToken: String
)
