/*
 * Describes a role for JSON and builds itself from the RoleDM model through the companion's from.
 */
package com.ixtalia.api.common.model

import app.model2.RoleDM
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so this type accepts null for any of the four values, whether from JSON
 * or from RoleDM.
 */
@JsonClass(generateAdapter = false)
data class RoleAM(
    @Json(name = "id")
    val id: Long?,

    @Json(name = "role")
    val role: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "section")
    val section: String?
) {
    companion object {
        /** Copies the RoleDM fields one to one. */
        fun from(roleDM: RoleDM): RoleAM =
            RoleAM(id = roleDM.id, role = roleDM.role, description = roleDM.description, section = roleDM.section)
    }
}
