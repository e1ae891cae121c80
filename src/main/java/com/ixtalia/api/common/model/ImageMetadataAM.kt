/*
 * Moshi model of one image's metadata, read from snake_case keys. createdAt is a string but
 * modifiedAt is a Long, so the two timestamps need different handling. It nests a PatientAM under
 * the patient key and overrides BaseAM's id as a var.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ImageMetadataAM(
    @Json(name = "id") override var id: Long?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "modified_at") val modifiedAt: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "patient_id") val patientId: Long?,
    @Json(name = "filename") val filename: String?,
    @Json(name = "image_key") val imageKey: String?,
    @Json(name = "is_thumbnail") val isThumbnail: Boolean?,
    @Json(name = "editable") val editable: Boolean?,
    @Json(name = "patient") val patient: PatientAM?
) : BaseAM
