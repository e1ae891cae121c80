/*
 * Cached hospital record that keeps radius and coordinates as strings, plus a stored timestamp.
 */
package cache

data class HospitalRM(
    val id: Long,
    val name: String,
    val radius: String,
    val isDeleted: Boolean,
    val latitude: String,
    val longitude: String,
    val networkId: Int,
    val storedTimestamp: Long
)
