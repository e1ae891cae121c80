package app.dispatch4

import com.ixtalia.domain.common.EditTeamMembersListDM

/** The team and the members to add to it. */
data class AddTeamMembersRequest(val teamId: Long, val members: EditTeamMembersListDM)
