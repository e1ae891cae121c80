/*
 * Holds a non-null name and description, serialized by Moshi without a generated adapter.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CreatePagerAM(
    val name: String,
    val description: String
)
