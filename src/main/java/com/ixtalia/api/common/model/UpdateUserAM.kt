/*
 * Holds a user's profile data for JSON exchange through Moshi, covering identity, contact,
 * hospital, speciality, affiliations, interests and two visibility flags. Every property is
 * nullable, so a payload may omit any key or send it as null.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi's code generator makes no adapter for this class, so the
 * Moshi instance must supply one. Some JSON keys differ from the property names, for example
 * scs_id maps to specialityId.
 */
@JsonClass(generateAdapter = false)
data class UpdateUserAM(
    @Json(name = "role") val role: RoleAM?,
    @Json(name = "role_id") val roleId: Long?,
    @Json(name = "gmc_number") val gmcNumber: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "hospital") val hospital: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "biography") val biography: String?,
    @Json(name = "notes") val notes: String?,
    @Json(name = "hospital_id") val hospitalId: Long?,
    @Json(name = "scs_id") val specialityId: Long?,
    @Json(name = "speciality") val speciality: SpecialityAM?,
    @Json(name = "affiliations") val affiliations: List<AffiliationAM>?,
    @Json(name = "interests") val interests: List<InterestAM>?,
    @Json(name = "show_email") val showEmail: Boolean?,
    @Json(name = "show_phone") val showPhoneNumber: Boolean?

)
