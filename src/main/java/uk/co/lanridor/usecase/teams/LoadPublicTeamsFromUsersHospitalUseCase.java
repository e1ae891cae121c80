/*
 * Loads one page of public teams for the hospital stored in UserPreferences: build passes the
 * offset and limit from ListLoadingParams, the inherited search query, the hospital id and two
 * embeds to Teams.getPublicTeams, then maps the response with Result.from and TeamModel::from.
 */
package uk.co.lanridor.usecase.teams;

import static android.util.Log.INFO;

import com.ixtalia.preferences.UserPreferences;

import app.log.b_2;

import java.util.ArrayList;
import java.util.List;

import oq.e_2;

import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.usecase.common.ListLoadingParams;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;

import zp.t_2;

public class LoadPublicTeamsFromUsersHospitalUseCase extends ListLoadingUseCase<TeamModel> {

  private static final String TAG = "LoadPTFromUsersHospitUC";

  private final Teams teams;
  private final UserPreferences preferences;
  /**
   * Filled in the constructor with public_data and then public_data.hospital, and shared by every
   * build call; it is mutable, so any change to it affects later requests.
   */
  private final List<String> embedList = new ArrayList<>();

  public LoadPublicTeamsFromUsersHospitalUseCase(KeepSessionUseCase useCase, Teams teams,
      UserPreferences preferences) {
    super(useCase);
    this.teams = teams;
    this.preferences = preferences;
    embedList.add("public_data");
    embedList.add("public_data.hospital");
  }

  @Override
  public t_2<Result<TeamModel>> build(ListLoadingParams parameter) {
    b_2 logger = q20.a_2.a;
    logger.d(TAG);
    logger.b(INFO, null, "run");
    // the last argument 1 selects a plain mapping of the loaded page
    return new e_2<>(teams
        .getPublicTeams(parameter.getOffset(), parameter.getLimit(), getSearchQuery(),
            preferences.getHospitalId(), embedList),
        getListResponse -> Result.from(getListResponse, TeamModel::from), 1);
  }
}
