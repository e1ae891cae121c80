/*
 * Loads a user together with one page of that user's teams for the current session. build starts
 * two requests against Users with the same params user id. One fetches the user record; the other
 * fetches teams sorted by name, using the params offset and limit and no search filter. Their
 * mapped results are joined into one Result. Result is a plain holder whose accessors and
 * constructor come from Lombok.
 */
package uk.co.lanridor.usecase.users;

import android.util.Log;

import app.cache.ListenerRegistry;

import nq.u_2;

import app.di4.CombinerFactory;

import java.util.List;

import app.log.Logger2;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Setter;

import oq.e_2;

import zp.t_2;
import zp.l_2;
import zp.m_2;

import transform.TransformSingle;

import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.model.usecase.users.LoadUserTeamsParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.teams.ResultMapper;

public class LoadUserTeamsUseCase extends BaseSessionSingleUseCase<LoadUserTeamsParams,LoadUserTeamsUseCase.Result> {
    private static final String TAG = "LoadUserTeamsUseCase";
    private final Users users;
    public LoadUserTeamsUseCase(KeepSessionUseCase keepSessionUseCase, Users users) {
        super(keepSessionUseCase);
        this.users = users;
    }
    private static final String sort = "name";

    @Override
    public t_2<Result> build  (LoadUserTeamsParams params) {
        Logger2 logger = ListenerRegistry.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run: ");
        t_2<UserEntity> userEntitySingle = users.get(params.getUserId());
        // The user record is mapped with a ResultMapper built with 10, the same argument
        // LoadUserUseCase and SaveUsersSettingsUseCase use, so all three produce the user model
        // the same way.
        t_2 userSingle = new e_2(userEntitySingle, new ResultMapper(10), 1);

        // Unlike LoadTeamsUseCase, this passes the params limit and null for the search query, so
        // the teams here are never filtered by text.
        t_2<GetListResponse<TeamEntity>> teams = users.getTeams(params.getUserId(), params.getOffset(),
                params.getLimit(), sort, null);
        TransformSingle teamResults = new TransformSingle(2, teams, new ResultMapper(16));
        t_2 teamsSingle = new u_2(teamResults, new CombinerFactory(25), 1).j();
        // The user and teams sources are joined here, so each Result is built only from values
        // fetched in this same build.
        return t_2.from(userSingle.zipWith(teamsSingle, new ResultMapper(17)));
    }

    // Turns a list response into a source of its single results.
    public static m_2 unwrapResults(GetListResponse response) {
        return l_2.b((List) response.getResults());
    }


    @Data
    @Setter
    @AllArgsConstructor
    public static class Result {
        UserModel userModel;
        List<TeamModel> teamModels;
    }
}
