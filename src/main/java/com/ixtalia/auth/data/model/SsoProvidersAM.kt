/*
 * SSO provider payload: provider name, token and code, all non-null strings.
 */
package com.ixtalia.auth.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class SsoProvidersAM(
    val provider: String,
    val token: String,
    val code: String,
)
