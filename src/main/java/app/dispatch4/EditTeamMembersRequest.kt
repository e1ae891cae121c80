package app.dispatch4

/** The members to take out of a team, under the name the forum screen builds it by. */
typealias EditTeamMembersRequest = RemoveTeamMembersRequest
