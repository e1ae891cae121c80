package teamnav

/** The team screens' navigator (its context opens the edit-team screen): team.intent.EditTeamIntentFactory. */
typealias TeamNavigator = team.intent.EditTeamIntentFactory
