/*
 * Holds an affiliation's ID, name and postal address split into lines, and is Serializable.
 */
package app.model

import java.io.Serializable

data class AffiliationUIM (
    val id: Long,
    val name: String,
    val addressLine1: String,
    val addressLine2: String,
    val addressLine3: String,
    val town: String,
    val county: String,
    val postcode: String
): Serializable
