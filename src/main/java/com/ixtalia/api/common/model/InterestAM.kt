/*
 * Moshi model that pairs a required id with the text stored under the JSON key name. from builds
 * one by copying both values out of an InterestDM.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.InterestDM

@JsonClass(generateAdapter = false)
data class InterestAM(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val interest: String
) {
    companion object {
        fun from(interestDM: InterestDM): InterestAM {
            return InterestAM(
                id = interestDM.id,
                interest = interestDM.interest
            )
        }
    }
}
