package forumedit

/** Another name of app.forum.edit.EditTeamViewModel. */
typealias EditTeamViewModel = app.forum.edit.EditTeamViewModel
