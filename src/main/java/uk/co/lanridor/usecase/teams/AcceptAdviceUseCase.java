/*
 * Accepts a TelneRix for a public team: build passes the public team id and the TelneRix id from
 * AcceptAdviceParams to Teams.acceptTelneRix and returns that result as is.
 */
package uk.co.lanridor.usecase.teams;

import static android.util.Log.INFO;

import uk.co.lanridor.data.model.usecase.teams.AcceptAdviceParams;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

public class AcceptAdviceUseCase extends BaseSessionCompletableUseCase<AcceptAdviceParams> {

  private static final String TAG = "AcceptAdviceUseCase";
  private final Teams teams;

  public AcceptAdviceUseCase(KeepSessionUseCase useCase, Teams teams) {
    super(useCase);
    this.teams = teams;
  }

  @Override
  public b_2 build(AcceptAdviceParams parameter) {
    // The calls on q20.a_2.a run whenever build runs, before the Teams call is made, with this
    // class's tag and Log.INFO.
    gm.b_2 logger = q20.a_2.a;
    logger.d(TAG);
    logger.b(INFO, null, "run");
    return teams.acceptTelneRix(parameter.getPublicTeamId(), parameter.getTelneRixId());
  }
}
