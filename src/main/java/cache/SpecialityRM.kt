/*
 * A speciality name and its group keyed by id, with a stored timestamp.
 */
package cache

data class SpecialityRM(
    val id: Long,
    val group: String,
    val speciality: String,
    val storedTimestamp: Long
)
