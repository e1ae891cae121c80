/*
 * Nested "sso" user in SSO replies. The camelCase properties map to lowercase JSON keys, and each
 * field may be null.
 */
package com.ixtalia.auth.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class SsoUserAM(
    @Json(name = "email")
    val email: String?,
    @Json(name = "firstname")
    val firstName: String?,
    @Json(name = "surname")
    val surName: String?,
)
