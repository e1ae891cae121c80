package teamedit

/** Another name of app.editteam.EditTeamViewModel. */
typealias EditTeamViewModel = app.editteam.EditTeamViewModel
