/*
 * Holds one patient record for Moshi, with each @Json key mapped to a property. Only id, which
 * overrides BaseAM's id as a var, can be reassigned after construction, and ward nests a WardAM.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi's codegen emits no adapter, so the adapter the Moshi
 * instance is configured with handles this class.
 */
@JsonClass(generateAdapter = false)
data class PatientAM(
    @Json(name = "id")
    override var id: Long?,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "dob")
    val dateOfBirth: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "ward_id")
    val wardId: Long?,
    @Json(name = "hospital_id")
    val hospitalId: Long?,
    @Json(name = "patient_identificator")
    val patientIdentificator: String?,
    @Json(name = "bed")
    val bed: String?,
    @Json(name = "overview")
    val overview: String?,
    @Json(name = "ward")
    val ward: WardAM?,
    @Json(name = "assignee")
    val assignee: String?,
    @Json(name = "images_count")
    val imagesCount:Int?
) : BaseAM
