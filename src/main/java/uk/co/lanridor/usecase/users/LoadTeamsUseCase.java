/*
 * Loads one page of a user's teams for the current session. build asks Users for the teams of the
 * params user id, starting at the params offset, sorted by name and filtered by the params search
 * query. It then passes the list response through a TransformSingle and a further combining step,
 * and returns the result as the List<TeamModel> source. unwrapResults is the static helper that
 * gives a response's results list back as a source of items.
 */
package uk.co.lanridor.usecase.users;

import android.util.Log;

import app.cache.ListenerRegistry;

import nq.u_2;

import app.di4.CombinerFactory;

import java.util.List;

import app.log.Logger2;

import zp.t_2;
import zp.l_2;
import zp.m_2;

import transform.TransformSingle;

import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.usecase.users.LoadTeamsParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.teams.ResultMapper;

public class LoadTeamsUseCase extends BaseSessionSingleUseCase<LoadTeamsParams,List<TeamModel>> {
    private static final String TAG = "LoadTeamsUseCase";

    public LoadTeamsUseCase(KeepSessionUseCase keepSessionUseCase, Users users) {
        super(keepSessionUseCase);
        this.users = users;
    }

    private final Users users;
    private static final String sort = "name";

    @Override
    public t_2<List<TeamModel>> build(LoadTeamsParams params) {
        // The logger is a shared static instance, so the tag is set just before logging; that way
        // the entry carries this class's tag.
        Logger2 logger = ListenerRegistry.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");
        // 999 goes where LoadUserTeamsUseCase passes params.getLimit(), so any limit in params is
        // ignored here. A call at offset 0 asks for 999 teams.
        t_2<GetListResponse<TeamEntity>> teams = users.getTeams(params.getUserId(), params.getOffset(), 999, sort,
                params.getSearchQuery());
        TransformSingle teamResults = new TransformSingle(2, teams, new ResultMapper(15));
        return new u_2(teamResults, new CombinerFactory(25), 1).j();
    }

    // Turns a list response into a source of its single results.
    public static m_2 unwrapResults(GetListResponse response) {
        return l_2.b((List) response.getResults());
    }
}
