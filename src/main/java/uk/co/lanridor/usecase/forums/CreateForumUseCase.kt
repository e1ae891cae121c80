/*
 * Creates a forum by converting the given TeamModel to a TeamEntity, posting it through teams, and
 * converting the entity the backend returns back into a TeamModel. The result therefore carries
 * the backend's values, not the input's. The base session use case receives keepSessionUseCase and
 * calls build.
 */
package uk.co.lanridor.usecase.forums

import io.reactivex.Single
import uk.co.lanridor.data.model.backend.teams.TeamEntity
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.usecase.BaseSessionSingleUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase

class CreateForumUseCase(
        val keepSessionUseCase: KeepSessionUseCase,
        val teams: Teams
) : BaseSessionSingleUseCase<TeamModel, TeamModel>(keepSessionUseCase) {
    override fun build(teamModel: TeamModel): Single<TeamModel> {
        return teams.post(TeamEntity.from(teamModel))
                .map { entity -> TeamModel.from(entity) }
    }

    companion object {
        /** The map step of build: the forum's model from the entity the backend returns. */
        @JvmStatic
        fun mapTeam(entity: TeamEntity): TeamModel = TeamModel.from(entity)
    }
}
