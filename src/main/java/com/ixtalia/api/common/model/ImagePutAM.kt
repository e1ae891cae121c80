/*
 * Body carrying only a nullable title, serialized through Moshi.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ImagePutAM(
    @Json(name = "title") val title: String?
)
