/*
 * Carries an affiliation's name, up to three address lines, town, county and postcode between JSON
 * and the domain AffiliationDM. The companion from builds the API model out of the domain model.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.AffiliationDM

/**
 * id is the only non-nullable property, so every affiliation here has an id; the other fields may
 * be null.
 */
@JsonClass(generateAdapter = false)
data class AffiliationAM(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String?,
    @Json(name = "address_line_1") val addressLine1: String?,
    @Json(name = "address_line_2") val addressLine2: String?,
    @Json(name = "address_line_3") val addressLine3: String?,
    @Json(name = "town") val town: String?,
    @Json(name = "county") val county: String?,
    @Json(name = "postcode") val postcode: String?,
) {
    companion object {
        /**
         * Copies each AffiliationDM field one to one into the same-named property, with no
         * defaults, trimming or validation.
         */
        fun from(affiliationDM: AffiliationDM): AffiliationAM {
            return AffiliationAM(
                id = affiliationDM.id,
                name = affiliationDM.name,
                addressLine1 = affiliationDM.addressLine1,
                addressLine2 = affiliationDM.addressLine2,
                addressLine3 = affiliationDM.addressLine3,
                town = affiliationDM.town,
                county = affiliationDM.county,
                postcode = affiliationDM.postcode,
            )
        }
    }
}
