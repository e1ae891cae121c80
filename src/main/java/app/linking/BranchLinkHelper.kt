package app.linking

/** Another name of the team invite deep link mapper (mappers.TeamInviteDeeplinkMapper). */
typealias BranchLinkHelper = mappers.TeamInviteDeeplinkMapper
