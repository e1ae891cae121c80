/*
 * Holds provider, token and code strings; SsoRequestDM nests it as ssoProviders.
 */
package com.ixtalia.domain.common

data class SsoProvidersDM(
    val provider: String,
    val token: String,
    val code: String
)
