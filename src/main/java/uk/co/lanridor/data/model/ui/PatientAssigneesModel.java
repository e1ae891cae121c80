/*
 * Builds a UI model of patient assignees from a PatientAssigneesEntity. from() passes the entity's
 * results and selected lists through createModelsFrom, which turns each Assignable into a
 * UserModel or TeamModel via createModelFrom, and appends them to the two lists. The no-args
 * constructor leaves both lists as empty ArrayLists, so from() can add to them directly.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.domain.common.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import uk.co.lanridor.data.model.backend.common.Assignable;
import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.backend.users.PatientAssigneesEntity;
import uk.co.lanridor.data.model.backend.users.UserEntity;

@Data
@NoArgsConstructor
public class PatientAssigneesModel extends BaseModel {
    private List<BaseModel> allUsersAndTeams = new ArrayList<>();
    private List<BaseModel> assignedUsersAndTeams = new ArrayList<>();

    public PatientAssigneesModel(List<BaseModel> allUsersAndTeams, List<BaseModel> assignedUsersAndTeams) {
        this.allUsersAndTeams = allUsersAndTeams;
        this.assignedUsersAndTeams = assignedUsersAndTeams;
    }

    public boolean canEqual(Object o) {
        return o instanceof PatientAssigneesModel;
    }

    /**
     * Only UserEntity and TeamEntity are accepted; any other Assignable throws
     * IllegalStateException naming its class, and a null element fails on getClass().
     */
    private static BaseModel createModelFrom(Assignable entity) {
        if (entity instanceof UserEntity) {
            return UserModel.from((UserEntity) entity);
        } else if (entity instanceof TeamEntity) {
            return TeamModel.from((TeamEntity) entity);
        } else {
            throw new IllegalStateException("Unexpected entity type: "+entity.getClass().getSimpleName());
        }
    }

    private static List<BaseModel> createModelsFrom(List<Assignable> assignables) {
        // A null list yields an empty immutable list, so from() can addAll it without a null
        // check.
        if (assignables == null) return Collections.emptyList();
        ArrayList<BaseModel> baseModels = new ArrayList<>();
        for (Assignable assignable : assignables) {
            BaseModel baseModel = createModelFrom(assignable);
            baseModels.add(baseModel);
        }
        return baseModels;
    }

    public static PatientAssigneesModel from(PatientAssigneesEntity patientAssigneesEntity) {
        // A null entity gives a null model rather than an empty one.
        if (patientAssigneesEntity == null) return null;
        PatientAssigneesModel patientAssigneesModel = new PatientAssigneesModel();

        // results go to allUsersAndTeams and selected to assignedUsersAndTeams, each keeping the
        // entity's order.
        patientAssigneesModel.getAllUsersAndTeams().addAll(
                createModelsFrom(patientAssigneesEntity.getResults())
        );

        patientAssigneesModel.getAssignedUsersAndTeams().addAll(
                createModelsFrom(patientAssigneesEntity.getSelected())
        );

        return patientAssigneesModel;
    }
}
