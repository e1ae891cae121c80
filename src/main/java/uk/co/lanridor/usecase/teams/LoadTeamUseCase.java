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
 * Loads one team by its numeric id. LoadTeamFromMimIdUseCase does the same by mim id.
 */
public class LoadTeamUseCase
		extends BaseSessionSingleUseCase<Long, TeamModel> {
	
	private static final String TAG = "LoadTeamUseCase";
	private final Teams teams;
	
	public LoadTeamUseCase(
			KeepSessionUseCase keepSessionUseCase,
			Teams teams) {
		super(keepSessionUseCase);
		this.teams = teams;
	}
	
	/**
	 * The id is passed on exactly as given, and the second argument to teams.get is always null
	 * here.
	 */
	@Override
	public t_2<TeamModel> build(Long id) {
		
		b_2 logger = q20.a_2.a;
		logger.d(TAG);
		// 4 is the info priority
		logger.b(4, null, "run");
		
		// Load data from the server
		t_2<TeamEntity> team =
				teams.get(id, null);
		
		// Flat-map the entity into a team model
		return new e_2(team, LoadTeamUseCase::toTeamResult, 0);
		
	}
	
	/**
	 * Converts the entity and wraps it for the step in build.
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
