package app.team.search

import m9.a_2
import teams.Team

/**
 * Searches teams by name over p1; kind picks which side of hospitalId to search.
 */
class TeamSearchQuery(val hospitalId: Long, val query: String, val context: SearchContext, val kind: Int) :
    (a_2) -> List<Team> {
    override fun invoke(p1: a_2): List<Team> {
        // Kind 0 looks outside the given hospital, any other kind inside it.
        return when(kind) {
            0 -> searchTeamsAtOtherHospital(p1, hospitalId, query, context)
            else -> searchTeamsAtMyHospital(p1, hospitalId, query, context)
        }
    }
}
