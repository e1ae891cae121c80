/*
 * Request body pairing an authorization code with an FCM token, kept under shrinking and with
 * Moshi's generated adapter turned off.
 */
package com.ixtalia.auth.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
data class ValidateAM(
    val authorization_code: String,
    val fcm_token: String
)
