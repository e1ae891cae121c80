/*
 * Role record whose defaults of id -1 and empty strings let callers write RoleDM().
 */
package app.model2

data class RoleDM(
    val id: Long = -1,
    val role: String = "",
    val description: String = "",
    val section: String = ""
)
