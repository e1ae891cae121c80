/*
 * Maps a ward's id, name and owning hospital_id from JSON; each field is null when its key is
 * absent.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WardAM(
    @Json(name = "id")
    override var id: Long?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "hospital_id")
    val hospitalId: Long?
) : BaseAM
