/*
 * Loads a single TelneRix of a public team: build passes both ids from LoadTelneRixParams to
 * Teams.getTelneRix, asks for the team's public data to be embedded, and maps the AdviceEntity
 * result to an AdviceModel with AdviceEntity::to.
 */
package uk.co.lanridor.usecase.teams;

import static android.util.Log.INFO;

import app.log.b_2;

import java.util.ArrayList;
import java.util.List;

import oq.e_2;

import uk.co.lanridor.data.model.backend.teams.AdviceEntity;
import uk.co.lanridor.data.model.ui.chat.advice.AdviceModel;
import uk.co.lanridor.data.model.usecase.teams.LoadTelneRixParams;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class LoadTelneRixUseCase extends BaseSessionSingleUseCase<LoadTelneRixParams, AdviceModel> {

  private static final String TAG = "LoadTelneRixUseCase";

  /**
   * Field initializers run before the constructor body, so this list exists when team.public_data
   * is added; that single entry is reused by every build.
   */
  private final List<String> embedList = new ArrayList<>();
  private final Teams teams;

  public LoadTelneRixUseCase(KeepSessionUseCase useCase, Teams teams) {
    super(useCase);
    this.teams = teams;
    embedList.add("team.public_data");
  }

  @Override
  public t_2<AdviceModel> build(LoadTelneRixParams parameter) {
    b_2 logger = q20.a_2.a;
    logger.d(TAG);
    logger.b(INFO, null, "run");
    // the last argument 1 selects a plain mapping of the loaded chat
    return new e_2<>(teams.getTelneRix(parameter.getPublicTeamId(), parameter.getTelneRixId(), embedList),
        AdviceEntity::to, 1);
  }
}
