package app.model2

/**
 * The hospital a user belongs to, as much of it as a user carries: its id and name.
 */
data class HospitalSummary(
    val id: Long = 0L,
    val name: String = ""
)
