/*
 * Paging input for loading hospitals: offset, limit and an optional search query.
 */
package uk.co.lanridor.usecase.hospital

data class LoadHospitalsParams(
    val offset: Int,
    val limit: Int,
    val searchQuery: String?
)
