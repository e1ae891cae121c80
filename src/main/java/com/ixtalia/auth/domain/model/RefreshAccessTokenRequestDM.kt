/*
 * Domain input for a token refresh; when the FCM token is null, the remote source sends it as an
 * empty string.
 */
package com.ixtalia.auth.domain.model

data class RefreshAccessTokenRequestDM(
    val refreshToken: String,
    val fcmToken: String?
)
