/*
 * Hospital record that is Java-Serializable, with radius and coordinates stored as strings rather
 * than numbers.
 */
package app.model2

import java.io.Serializable

data class HospitalDM(
    val id: Long, val name: String,
    val radius: String, val isDeleted: Boolean,
    val latitude: String, val longitude: String,
    val networkId: Int
) : Serializable
