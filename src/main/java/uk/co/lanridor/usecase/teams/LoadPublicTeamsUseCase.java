/*
 * Loads one page of public teams. build calls Teams.getPublicTeams with the page offset and limit,
 * the inherited search query and a fixed embed list. It then hands the response and toResult to
 * e_2, which yields a Result of TeamModel.
 */
package uk.co.lanridor.usecase.teams;

import app.log.b_2;

import java.util.ArrayList;
import java.util.List;

import oq.e_2;

import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.usecase.common.ListLoadingParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;

import zp.t_2;

public class LoadPublicTeamsUseCase extends ListLoadingUseCase<TeamModel> {
	
	
	private static final String TAG = "LoadPublicTeamsUseCase";
	private final Teams teams;
	/**
	 * Filled once in the constructor and reused by every build call, so the same two embed names
	 * go with each request.
	 */
	private final List<String> embedList = new ArrayList<>();
	
	public LoadPublicTeamsUseCase(KeepSessionUseCase keepSessionUseCase, Teams teams) {
		super(keepSessionUseCase);
		this.teams = teams;
		
		embedList.add("public_data");
		embedList.add("public_data.hospital");
	}
	
	@Override
	public t_2<Result<TeamModel>> build(ListLoadingParams params) {
		
		b_2 logger = q20.a_2.a;
		logger.d(TAG);
		// 4 is the info priority
		logger.b(4, null, "run");

		// The search text comes from the inherited getSearchQuery, not from params.
		String searchQuery = getSearchQuery();
		
		// Load data from the server
		t_2<GetListResponse<TeamEntity>> loadTeamsFromServer =
				teams.getPublicTeams(
						params.getOffset(),
						params.getLimit(),
						searchQuery,
						null,
						embedList
				);
		
		// Map the response to a list loading result
		return new e_2<>(loadTeamsFromServer, LoadPublicTeamsUseCase::toResult, 1);
		
	}
	
	/**
	 * Result.from receives the whole response plus TeamModel::from as the mapping for each team.
	 */
	static
	Result<TeamModel> toResult(GetListResponse results) {
		
		return Result.from(results, TeamModel::from);
		
	}
	
}
