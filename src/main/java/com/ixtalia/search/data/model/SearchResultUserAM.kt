/*
 * Describes one user entry of a search response as Moshi reads it: each property is bound to a
 * snake_case JSON key, and the nested role, speciality and affiliation objects use their own
 * models. The id and uuid values are passed up to SearchResultAM.
 */
package com.ixtalia.search.data.model

import androidx.annotation.Keep
import com.ixtalia.api.common.model.AffiliationAM
import com.ixtalia.api.common.model.RoleAM
import com.ixtalia.api.common.model.SpecialityAM
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
data class SearchResultUserAM(

    @Json(name = "id")
    override var id: Long?,

    @Json(name = "uuid")
    override var uuid: String?,

    @Json(name = "role")
    val role: RoleAM?,

    @Json(name = "email")
    val email: String?,

    @Json(name = "phone")
    val phone: String?,

    @Json(name = "status")
    val status: String?,

    @Json(name = "blocked")
    val isBlocked: Boolean?,

    @Json(name = "starred")
    val isStarred: Boolean?,

    @Json(name = "hospital")
    val hospital: String?,

    @Json(name = "last_name")
    val lastName: String?,

    @Json(name = "first_name")
    val firstName: String?,

    @Json(name = "network_id")
    val networkId: Long?,

    @Json(name = "biography")
    val biography: String?,

    @Json(name = "notes")
    val notes: String?,

    @Json(name = "hospital_id")
    val hospitalId: Long?,

    @Json(name = "gdpr_accepted")
    val isGDPRAccepted: Boolean?,

    @Json(name = "keep_me_updated")
    val keepMeUpdated: Boolean?,

    @Json(name = "speciality")
    val speciality: SpecialityAM?,

    @Json(name = "affiliations")
    val affiliations: List<AffiliationAM>?,

    @Json(name = "gmc_number")
    val gmcNumber: String?,

    ) : SearchResultAM(id, uuid)
