package app.editteam

/** A failed result of the member removal or team info update (the view model's pendingEvent). */
interface ErrorState

/** A result the share-link handler receives (pendingData): the invite link states, or a successful update. */
interface EditTeamMembersState
