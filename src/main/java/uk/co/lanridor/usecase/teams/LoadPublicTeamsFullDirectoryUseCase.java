package uk.co.lanridor.usecase.teams;

import app.log.b_2;

import java.util.ArrayList;
import java.util.List;

import nq.u_2;

import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.usecase.teams.LoadPublicTeamsParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.l_2;
import zp.m_2;
import zp.t_2;

public class LoadPublicTeamsFullDirectoryUseCase
		extends BaseSessionSingleUseCase<LoadPublicTeamsParams, List<TeamModel>> {
	
	/**
	 * Same tag as LoadPublicTeamsUseCase, so log lines from the two classes cannot be told apart.
	 */
	private static final String TAG = "LoadPublicTeamsUseCase";
	private final Teams teams;
	/**
	 * Filled once per instance and passed as the same list object to every getPublicTeams call, so
	 * any change to it alters all later requests.
	 */
	private final List<String> embedList = new ArrayList<>();
	
	public LoadPublicTeamsFullDirectoryUseCase(
			KeepSessionUseCase keepSessionUseCase, Teams teams) {
		super(keepSessionUseCase);
		this.teams = teams;
		
		embedList.add("public_data");
		embedList.add("public_data.hospital");
	}
	
	@Override
	public t_2<List<TeamModel>> build(LoadPublicTeamsParams params) {
		
		b_2 logger = q20.a_2.a;
		logger.d(TAG);
		// 4 is the info priority
		logger.b(4, null, "run");
		
		// Load data from the server
		t_2<GetListResponse<TeamEntity>> loadTeamsFromServer =
				teams.getPublicTeams(
						params.getOffset(),
						params.getLimit(),
						params.getSearchText(),
						null,
						embedList
				);
		
		// Emit every team of the response, map each one to a model
		// and collect the models into a list
		mq.a_2 teamStream = new mq.a_2(2, loadTeamsFromServer,
				LoadPublicTeamsFullDirectoryUseCase::unwrapResults);
		return new u_2<>(teamStream, TeamModel::from, 1).j();
		
	}
	
	/**
	 * Takes the raw GetListResponse, so the results are passed on untyped.
	 */
	static m_2 unwrapResults(GetListResponse results) {
		
		return l_2.b(results.getResults());
		
	}
	

	/** The unwrapping step, as the untyped function it is handed as. */
	@SuppressWarnings("unchecked")
	static m_2 unwrapResults(Object results) {
		return unwrapResults((GetListResponse) results);
	}
}
