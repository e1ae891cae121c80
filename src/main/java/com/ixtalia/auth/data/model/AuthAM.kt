/*
 * Moshi model for an auth request body holding an email and an FCM token, both nullable.
 */
package com.ixtalia.auth.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class AuthAM(
    @Json(name = "email")
    val email: String?,
    @Json(name = "fcm_token")
    val fcmToken: String?,
)
