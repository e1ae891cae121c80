/*
 * SSO request body that nests the provider payload beside the FCM token.
 */
package com.ixtalia.auth.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class SsoRequestAM(
    val fcm_token: String,
    val sso: SsoProvidersAM,
)
