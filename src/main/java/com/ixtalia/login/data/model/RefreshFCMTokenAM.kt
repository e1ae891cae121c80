/*
 * Holds a nullable fcm_token; Moshi generates no adapter for it, and @Keep protects it from
 * shrinking.
 */
package com.ixtalia.login.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class RefreshFCMTokenAM(
       val fcm_token:
        String?
)
