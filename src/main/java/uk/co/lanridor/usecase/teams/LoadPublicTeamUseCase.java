/*
 * Loads one team by Long id from Teams.get with its public hospital data embedded, and turns the
 * loaded entity into a TeamModel with TeamModel.from.
 */
package uk.co.lanridor.usecase.teams;

import static android.util.Log.INFO;

import app.log.b_2;

import java.util.Collections;
import java.util.List;

import oq.e_2;

import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class LoadPublicTeamUseCase extends BaseSessionSingleUseCase<Long, TeamModel> {

  private static final String TAG = "LoadPublicTeamUseCase";

  private final Teams teams;

  public LoadPublicTeamUseCase(KeepSessionUseCase useCase, Teams teams) {
    super(useCase);
    this.teams = teams;
  }

  @Override
  public t_2<TeamModel> build(Long parameter) {
    b_2 logger = q20.a_2.a;
    logger.d(TAG);
    logger.b(INFO, null, "run");
    // Made fresh on each build call, unlike the field-held lists in the other loaders; it is an
    // immutable one-entry list.
    List<String> embedList = Collections.singletonList("public_data.hospital");
    // a flat mapping: the function returns a new single
    return t_2.from(teams.get(parameter, embedList).flatMap(entity -> t_2.c(TeamModel.from(entity))));
  }
}
