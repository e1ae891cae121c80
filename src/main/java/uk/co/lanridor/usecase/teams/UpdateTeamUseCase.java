/*
 * Sends an edited TeamModel to the Teams backend source through Teams.put and returns a TeamModel
 * built from the team entity that call yields.
 */
package uk.co.lanridor.usecase.teams;

import app.log.b_2;

import oq.e_2;

import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class UpdateTeamUseCase extends BaseSessionSingleUseCase<TeamModel, TeamModel> {
    private static final String TAG = "UpdateTeamUseCase";
    private final Teams teams;

    public UpdateTeamUseCase(KeepSessionUseCase keepSessionUseCase, Teams teams) {
        super(keepSessionUseCase);
        this.teams = teams;
    }

    @Override
    public t_2<TeamModel> build(TeamModel teamModel) {
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        // The model is converted to a TeamEntity before the call; the id for Teams.put is read
        // from the same model, so both arguments come from one input.
        TeamEntity teamEntity = TeamEntity.from(teamModel);
        // The caller receives a model built from the entity Teams.put yields, not the input model
        // passed to build.
        t_2<TeamEntity> updatedTeam = teams.put(teamModel.getId(), teamEntity);
        // mode 1: maps the entity to its model
        return new e_2<>(updatedTeam, TeamEntity::toModel, 1);
    }
}
