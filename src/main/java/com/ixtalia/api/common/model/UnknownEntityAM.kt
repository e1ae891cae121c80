/*
 * Carries only a JSON id and also hands it to AssignableAM's constructor.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UnknownEntityAM(
    @Json(name = "id")
    override var id: Long?,
) : AssignableAM(id = id)
