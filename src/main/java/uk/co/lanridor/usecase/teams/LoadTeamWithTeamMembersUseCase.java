/*
 * Builds a request that loads one team by id together with its member list and returns both in one
 * Result. The team comes from LoadTeamUseCase.run and the members from Teams.getMembers with the
 * instance's embed list. buildUserList turns the member response into UserModel objects, and
 * buildResult pairs that list with the TeamModel. The constructor only stores dependencies and
 * fills the embed list; no request is made until build runs.
 */
package uk.co.lanridor.usecase.teams;

import app.log.b_2;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import oq.e_2;

import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;
import zp.x_2;

public class LoadTeamWithTeamMembersUseCase extends BaseSessionSingleUseCase<Long, LoadTeamWithTeamMembersUseCase.Result> {
    private static final String TAG = "LoadTeamWithTeamMembers";
    private final Teams teams;
    private final LoadTeamUseCase loadTeamUseCase;
    /**
     * Holds the embed names sent with every member request; it is filled once in the constructor
     * with the single entry "hospital" and shared by all build calls on this instance.
     */
    private final List<String> embedList;

    public LoadTeamWithTeamMembersUseCase(KeepSessionUseCase keepSessionUseCase, Teams teams, LoadTeamUseCase loadTeamUseCase) {
        super(keepSessionUseCase);
        this.embedList = new ArrayList<>();
        this.teams = teams;
        this.loadTeamUseCase = loadTeamUseCase;
        this.embedList.add("hospital");
    }

    @Override
    public t_2<Result> build(Long teamId) {
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        // The same teamId keys both this member request and the team load below, so both parts of
        // the Result refer to one team; the arguments 0 and 999 are fixed here, not taken from the
        // caller.
        t_2<GetListResponse<UserEntity>> members = teams.getMembers(teamId, 0, 999, null, embedList);
        // mode 0: flat-maps the member response into a single of user models
        e_2 userModels = new e_2(members, LoadTeamWithTeamMembersUseCase::buildUserList, 0);
        // buildResult's parameters take the TeamModel from the team load first and the user list
        // from the member chain second.
        return loadTeamUseCase.run(teamId).j(userModels, LoadTeamWithTeamMembersUseCase::buildResult);
    }

    static x_2 buildUserList(GetListResponse<UserEntity> generalTeamMembersEntity) {
        List<UserModel> userModels = new ArrayList<>();
        // Each entity maps to one UserModel in response order; an empty results list gives an
        // empty list, and a null one throws NullPointerException in the for-each.
        for (UserEntity userEntity : generalTeamMembersEntity.getResults()) {
            userModels.add(UserModel.from(userEntity));
        }
        return t_2.c(userModels);
    }

    static Result buildResult(TeamModel teamModel, List<UserModel> userModels) {
        return Result.builder()
                .teamModel(teamModel)
                .userModels(userModels)
                .build();
    }

    @Data
    @Builder
    @AllArgsConstructor
    public static class Result {
        TeamModel teamModel;
        List<UserModel> userModels;
    }

    /** The members step, as the untyped function it is handed as. */
    @SuppressWarnings("unchecked")
    static x_2 buildUserList(Object generalTeamMembersEntity) {
        // The cast is unchecked: only GetListResponse itself is verified at runtime, so a response
        // holding other element types fails later, in the loop, when an element is read as
        // UserEntity.
        return buildUserList((GetListResponse<UserEntity>) generalTeamMembersEntity);
    }
}
