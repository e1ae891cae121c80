/*
 * Gathers a user's profile for display: role, contacts, names, block and star flags, consent
 * settings and notes, with nested hospital, speciality and affiliation models. The hospital
 * appears both as a HospitalUIM and as hospitalId.
 */
package app.model

import com.ixtalia.ui.model.common.RoleUIM

data class UserUIM (
    val id: Long,
    val role: RoleUIM,
    val email: String,
    val phone: String,
    val status: String,
    val isBlocked: Boolean,
    val isStarred: Boolean,
    val hospital: HospitalUIM,
    val lastName: String,
    val firstName: String,
    val networkId: Long,
    val biography: String,
    val notes: String,
    val hospitalId: Long,
    val isGDPRAccepted: Boolean,
    val keepMeUpdated: Boolean,
    val speciality: SpecialityUIM,
    val affiliations: ArrayList<AffiliationUIM>,
    val gmcNumber: String
)
