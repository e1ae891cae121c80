/*
 * A role name and description keyed by id, with a stored timestamp.
 */
package cache

data class RoleRM(
    val id: Long,
    val role: String,
    val description: String,
    val storedTimestamp: Long
)
