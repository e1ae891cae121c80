package app.dispatch4

import com.ixtalia.domain.common.EditTeamMembersListDM

/** The team and the members to remove from it. */
data class RemoveTeamMembersRequest(val teamId: Long, val members: EditTeamMembersListDM)
