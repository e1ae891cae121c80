/*
 * Holds an affiliation's name and postal address, with every field except id nullable.
 */
package app.model2

data class AffiliationDM(
    val id: Long,
    val name: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val town: String?,
    val county: String?,
    val postcode: String?
)
