/*
 * Loads users, team members or patient assignees and turns them into a SelectablesModel, choosing
 * the source by the SelectType fixed at construction. For ALL_USERS and TEAM_MEMBERS, run loads a
 * user list and chains two SelectablesMapper steps through e_2; for USERS_AND_TEAMS_FOR_PATIENT it
 * loads a PatientAssigneesModel and applies one step. The static ToSelectables helpers build
 * SelectablesModel values: user and team lists get an empty second list, and patient assignees
 * supply both lists. Any throwable from the helpers is rethrown unchecked.
 */
package uk.co.lanridor.usecase.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import log.Logger;

import logging.LogTree;

import mapping.SelectablesMapper;

import oq.e_2;

import zp.t_2;

import selection.SelectType;

import uk.co.lanridor.data.model.ui.PatientAssigneesModel;
import uk.co.lanridor.data.model.ui.SelectablesModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.model.usecase.cards.LoadAllPatientAssigneesParams;
import uk.co.lanridor.data.model.usecase.teams.LoadSelectableTeamMembersParams;
import uk.co.lanridor.data.model.usecase.users.LoadUsersParams;
import uk.co.lanridor.usecase.cards.LoadAllPatientAssigneesUseCase;
import uk.co.lanridor.usecase.teams.LoadSelectableTeamMembersUseCase;
import uk.co.lanridor.usecase.users.LoadUsersUseCase;

public class LoadSelectableModelsUseCase {

    private static final String TAG = "LoadSelectableModelsUC";
    private final LoadUsersUseCase loadUsersUseCase;
    private final LoadSelectableTeamMembersUseCase loadSelectableTeamMembersUseCase;
    private final LoadAllPatientAssigneesUseCase loadAllPatientAssigneesUseCase;
    /**
     * Fixed per instance, so every run call on one object takes the same branch.
     */
    private final SelectType selectType;

    public LoadSelectableModelsUseCase(LoadUsersUseCase loadUsersUseCase,
        LoadSelectableTeamMembersUseCase loadSelectableTeamMembersUseCase,
        LoadAllPatientAssigneesUseCase loadAllPatientAssigneesUseCase, SelectType selectType) {
        this.loadUsersUseCase = loadUsersUseCase;
        this.loadSelectableTeamMembersUseCase = loadSelectableTeamMembersUseCase;
        this.loadAllPatientAssigneesUseCase = loadAllPatientAssigneesUseCase;
        this.selectType = selectType;
    }

    /**
     * Calls the helper that declares Exception without declaring it here. The throwable passes
     * through unchanged rather than being wrapped in another exception.
     */
    public static SelectablesModel usersToSelectables(ArrayList list) {
        try {
            return usersToSelectablesUnchecked(list);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static SelectablesModel teamsToSelectables(ArrayList list) {
        try {
            return teamsToSelectablesUnchecked(list);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static SelectablesModel patientAssigneesToSelectables(PatientAssigneesModel model) {
        try {
            return patientAssigneesToSelectablesUnchecked(model);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static SelectablesModel usersToSelectablesUnchecked(ArrayList list) throws Exception {
        return new SelectablesModel(list, Collections.emptyList());
    }

    private static SelectablesModel teamsToSelectablesUnchecked(ArrayList list) throws Exception {
        return new SelectablesModel(list, Collections.emptyList());
    }

    private static SelectablesModel patientAssigneesToSelectablesUnchecked(
        PatientAssigneesModel model) throws Exception {
        // Both lists come from the model, so a null model throws NullPointerException, which the
        // public wrapper rethrows as is.
        return new SelectablesModel(model.getAllUsersAndTeams(), model.getAssignedUsersAndTeams());
    }

    /**
     * offset, limit and query pass unchanged into the chosen use case's params. onlyAssigned is
     * used only in the patient branch and ignored otherwise.
     */
    public t_2<SelectablesModel> run(int offset, int limit, String query, boolean onlyAssigned) {
        LogTree logger = Logger.DEFAULT;
        logger.tag(TAG);
        logger.log(4, null, "run");
        switch (selectType) {
            case ALL_USERS:
                t_2<List<UserModel>> users = loadUsersUseCase
                    .run(new LoadUsersParams(offset, limit, query));

                // Two steps: the user list is wrapped with SelectablesMapper(10), then that result
                // with SelectablesMapper(11). The team branch differs only in its second step.
                e_2 mappedUsers = new e_2(users, new SelectablesMapper(10), 1);
                return new e_2(mappedUsers, new SelectablesMapper(11), 1);

            case TEAM_MEMBERS:
                t_2<List<UserModel>> userModels = loadSelectableTeamMembersUseCase
                    .run(new LoadSelectableTeamMembersParams(offset, limit, query));

                e_2 mappedMembers = new e_2(userModels, new SelectablesMapper(10), 1);
                return new e_2(mappedMembers, new SelectablesMapper(12), 1);

            case USERS_AND_TEAMS_FOR_PATIENT:
                t_2<PatientAssigneesModel> callObservable = loadAllPatientAssigneesUseCase
                    .run(new LoadAllPatientAssigneesParams(offset, limit, query, onlyAssigned));

                return new e_2(callObservable, new SelectablesMapper(13), 1);
        }

        // Reached when selectType is an enum constant other than the three handled; a null
        // selectType throws NullPointerException at the switch instead.
        throw new IllegalStateException("Unexpected state: " + selectType);
    }

    // Throws any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable
        // propagates. Callers write throw rethrow(...) only to satisfy the compiler, because this
        // method never returns.
        throw (T) thrown;
    }
}
