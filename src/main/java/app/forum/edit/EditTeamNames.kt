package app.forum.edit

import app.model2.TeamDM
import common.ComponentHolder
import mappers.toTeamDM
import uk.co.lanridor.data.model.ui.TeamModel

/** The edited team as the domain team the team update sends (the team info mapper). */
fun ComponentHolder.toEntity(model: TeamModel): TeamDM = model.toTeamDM()
