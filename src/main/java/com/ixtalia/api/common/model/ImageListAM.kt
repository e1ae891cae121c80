/*
 * A page of image metadata made of the JSON results array plus total_count, both nullable and
 * reassignable.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ImageListAM(
    @Json(name = "results") var images: List<ImageMetadataAM>?,
    @Json(name = "total_count") var count: Int?
)
