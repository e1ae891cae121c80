/*
 * Moshi API model carrying the single-use URL from the JSON field url, which may be null.
 */
package com.ixtalia.files.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class SingleUseUrlAM(
    @Json(name = "url") val singleUseUrl: String?,
)
