/*
 * Holds a hospital's name, radius, coordinates as strings, deletion flag and network.
 */
package app.model

data class HospitalUIM(
    val id: Long,
    val name: String,
    val radius: String,
    val isDeleted: Boolean,
    val latitude: String,
    val longitude: String,
    val networkId: Int
)
