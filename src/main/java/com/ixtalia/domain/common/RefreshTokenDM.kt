/*
 * Pairs a refreshToken string with its expiresAt time stored as a Long.
 */
package com.ixtalia.domain.common

data class RefreshTokenDM(
    val refreshToken: String,
    val expiresAt: Long
)
