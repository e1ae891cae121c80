package cards

import java.util.Collections

/** The teams the user was assigned to or discharged from by silent pushes, by team id. */
object TeamActions {

    @JvmStatic
    val teamIds: MutableSet<Long> = Collections.synchronizedSet(LinkedHashSet())

    @JvmStatic
    fun addToTeam(teamId: Long) {
        teamIds.add(teamId)
    }

    @JvmStatic
    fun removeFromTeam(teamId: Long) {
        teamIds.remove(teamId)
    }
}
