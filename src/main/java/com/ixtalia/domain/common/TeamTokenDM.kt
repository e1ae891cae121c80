/*
 * Pairs a token string with its expiry date held as a Long.
 */
package com.ixtalia.domain.common

data class TeamTokenDM(
        val token: String,
        val expiryDate: Long
)
