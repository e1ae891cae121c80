/*
 * Creates a team: build converts the TeamModel to a TeamEntity, sends it with Teams.post, and maps
 * the entity returned into a new TeamModel.
 */
package uk.co.lanridor.usecase.teams;

import static android.util.Log.INFO;

import app.log.b_2;

import oq.e_2;

import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class CreateTeamUseCase extends BaseSessionSingleUseCase<TeamModel, TeamModel> {

  private static final String TAG = "CreateTeamUseCase";

  private final Teams teams;

  public CreateTeamUseCase(KeepSessionUseCase useCase, Teams teams) {
    super(useCase);
    this.teams = teams;
  }

  @Override
  public t_2<TeamModel> build(TeamModel parameter) {
    // The calls on q20.a_2.a run at build time, before TeamEntity.from, so they happen even if
    // that conversion throws.
    b_2 logger = q20.a_2.a;
    logger.d(TAG);
    logger.b(INFO, null, "run");
    // the last argument 1 selects a plain mapping of the created team
    return new e_2<>(teams.post(TeamEntity.from(parameter)), TeamModel::from, 1);
  }
}
