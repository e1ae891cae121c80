/*
 * Loads one user and that user's teams and combines them into a single Result holding a UserModel
 * and a list of TeamModels. build() fetches the user by id and adapts it with a ResultMapper. It
 * then requests that user's teams from the caller's offset, sorted by name. It splits the response
 * into single teams, passes each through a TeamModelMapper, and joins the outcome with the user
 * stream through another ResultMapper.
 */
package uk.co.lanridor.usecase.users.redesigned;

import app.log.b_2;

import java.util.List;

import lombok.Data;

import mapping.TeamModelMapper;

import nq.u_2;

import oq.e_2;

import app.cache.a_2;

import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.model.usecase.users.redesigned.RedesignedLoadUserTeamsParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.teams.ResultMapper;

import zp.l_2;
import zp.m_2;
import zp.t_2;

public class RedesignedLoadUserTeamsUseCase extends BaseSessionSingleUseCase<RedesignedLoadUserTeamsParams,
        RedesignedLoadUserTeamsUseCase.Result> {

    private static final String TAG = "RedesignedLoadUserTeaUC";

    private final Users users;
    /**
     * This is the sort key sent with every teams request, and being static it gives each instance
     * the same name ordering.
     */
    private static final String sort = "name";

    public RedesignedLoadUserTeamsUseCase(KeepSessionUseCase keepSessionUseCase, Users users) {
        super(keepSessionUseCase);
        this.users = users;
    }

    @Override
    public t_2<Result> build(RedesignedLoadUserTeamsParams param) {
        b_2 logger = a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run: ");
        t_2<UserEntity> user = users.get(param.getUserId());
        t_2 userModel = new e_2(user, new ResultMapper(10), 1);
        // The user id and offset come from the params, while 999, the sort key and null are fixed
        // for every call.
        t_2<GetListResponse<TeamEntity>> teams = users.getTeams(param.getUserId(), param.getOffset(), 999, sort,
                null);
        // Emit the teams of the response one by one
        mq.a_2 teamItems = new mq.a_2(2, teams, new ResultMapper(22));
        // Combine the user with the list of its mapped teams
        return userModel.j(new u_2(teamItems, new TeamModelMapper(25), 1).j(), new ResultMapper(23));
    }

    /**
     * Hands the results list of a response to l_2.b. It reads getResults() directly, so a null
     * response throws NullPointerException.
     */
    public static m_2 mapTeams(GetListResponse<TeamEntity> listResponse) {
        return l_2.b(listResponse.getResults());
    }

    @Data
    public static class Result {
        UserModel userModel;
        List<TeamModel> teamModels;

        public Result(UserModel userModel, List<TeamModel> teamModels) {
            this.userModel = userModel;
            this.teamModels = teamModels;
        }
    }
}
