package mappers

/** Handed to BranchComponent with the team-invite deep links it maps. */
class TeamInviteDeeplinkMapper
