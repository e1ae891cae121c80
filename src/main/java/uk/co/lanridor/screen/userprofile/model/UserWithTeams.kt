package uk.co.lanridor.screen.userprofile.model

import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.UserModel

/** A user's profile together with the teams the user belongs to. */
data class UserWithTeams(val user: UserModel, val teams: List<TeamModel>)
