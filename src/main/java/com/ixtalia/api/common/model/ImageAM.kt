/*
 * Moshi model of one image entry. Its id is a mutable override of the property BaseAM declares,
 * and the other fields are read-only and nullable.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ImageAM(
    @Json(name = "id") override var id: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "patient_id") val patientId: Long?,
    @Json(name = "editable") val editable: Boolean?
) : BaseAM
