/*
 * Moshi request model for creating a user in which every field is nullable. Properties without
 * @Json use their own snake_case names as keys.
 */
package com.ixtalia.user.data.model

import androidx.annotation.Keep
import com.ixtalia.api.common.model.RoleAM
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Role is sent both as a RoleAM object and as roleId, and ids go as lists of value classes.
 */
@Keep
@JsonClass(generateAdapter = false)
data class CreateUserAM(
    val email: String?,
    val first_name: String?,
    val last_name: String?,
    val role: RoleAM?,
    val phone: String?,
    val hospital_id: Long?,
    val keep_me_updated: Boolean?,
    val gdpr_accepted: Boolean?,
    @Json(name = "scs_id")
    val specialityId: Long?,
    @Json(name = "affiliations")
    val affiliationsIds: List<AffiliationId>?,
    @Json(name = "interests")
    val interestsIds: List<InterestId>?,
    @Json(name = "gmc_number")
    val gmcNumber: String?,
    @Json(name = "role_id")
    val roleId: Long?,
)
