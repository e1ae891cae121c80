/*
 * Extension functions that convert API models to domain models and absorb nulls along the way. A
 * null speciality becomes a default SpecialityDM, and its null fields become -1 or empty strings.
 * A null affiliation list becomes an empty list, and each list element passes through a private
 * per-item mapper.
 */
package com.ixtalia.api.common.model

import app.model2.AffiliationDM
import app.model2.SpecialityDM

fun SpecialityAM?.toDM(): SpecialityDM {
    if (this == null) return SpecialityDM()
    return SpecialityDM(
        id = id ?: -1L,
        group = group ?: "",
        speciality = speciality ?: ""
    )
}

private fun AffiliationAM?.toDM(): AffiliationDM {
    // A missing affiliation maps to a placeholder with id -1 and empty fields
    if (this == null) return AffiliationDM(-1L, "", "", "", "", "", "", "")
    return AffiliationDM(
        id = id,
        name = name,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        addressLine3 = addressLine3,
        town = town,
        county = county,
        postcode = postcode
    )
}

fun List<AffiliationAM>?.toDM(): List<AffiliationDM> {
    if (this == null) return emptyList()
    return this.map { it.toDM() }
}
