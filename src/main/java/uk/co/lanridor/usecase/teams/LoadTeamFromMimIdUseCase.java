package uk.co.lanridor.usecase.teams;

import app.log.b_2;

import oq.e_2;

import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

/**
 * Loads a single team by its mim id string instead of the numeric id used by LoadTeamUseCase.
 */
public class LoadTeamFromMimIdUseCase
		extends BaseSessionSingleUseCase<String, TeamModel> {
	
	/**
	 * Same tag as LoadTeamUseCase, so log lines from the two look alike.
	 */
	private static final String TAG = "LoadTeamUseCase";
	private final Teams teams;
	
	public LoadTeamFromMimIdUseCase(
			KeepSessionUseCase keepSessionUseCase,
			Teams teams) {
		super(keepSessionUseCase);
		this.teams = teams;
	}
	
	@Override
	public t_2<TeamModel> build(String mimId) {
		
		b_2 logger = q20.a_2.a;
		logger.d(TAG);
		// 4 is the info priority
		logger.b(4, null, "run");
		
		// Load data from the server
		t_2<TeamEntity> team =
				teams.getFromMimId(mimId);
		
		// Flat-map the entity into a team model
		return new e_2(team, LoadTeamFromMimIdUseCase::toTeamResult, 0);
		
	}
	
	/**
	 * Produces one TeamModel per entity, wrapped for the step in build.
	 */
	static
	t_2<TeamModel> toTeamResult(TeamEntity team) {
		
		return t_2.c(TeamModel.from(team));
		
	}
	

	/** The step in build, as the untyped function it is handed as. */
	@SuppressWarnings("unchecked")
	static t_2<TeamModel> toTeamResult(Object team) {
		return toTeamResult((TeamEntity) team);
	}
}
