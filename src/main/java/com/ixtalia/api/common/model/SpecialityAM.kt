/*
 * Represents a medical speciality for JSON and builds itself from the SpecialityDM model through
 * the companion's from.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.SpecialityDM

@JsonClass(generateAdapter = false)
data class SpecialityAM(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "group")
    val group: String?,
    @Json(name = "name")
    val speciality: String?
) {

    companion object {
        /**
         * The JSON key name is filled from SpecialityDM.speciality, so the domain field and the
         * wire key differ in name.
         */
        fun from(specialityDM: SpecialityDM): SpecialityAM =
            SpecialityAM(
                id = specialityDM.id,
                group = specialityDM.group,
                speciality = specialityDM.speciality
            )
    }

}
