package app.editteam

// The edit team screen's view states under the names its view model declares them by, as the
// screen reads them (EditTeamActionHandler kinds 2 and 3).

/** The team invite link to share, with its expiry. */
typealias TeamMembersWithAvailabilityState = uk.co.lanridor.screen.editchat.team.model.ShareLinkData

/** Whether the share-invite-link button shows. */
typealias PerformResubmitState = Boolean
