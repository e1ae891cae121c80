package com.ixtalia.domain.common

/**
 * ssso request data model
 */
data class SsoRequestDM(
    val fcmToken: String,
    val ssoProviders: SsoProvidersDM
)
