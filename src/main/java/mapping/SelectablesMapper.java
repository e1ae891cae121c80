package mapping;

import java.util.ArrayList;
import java.util.List;

import functional.Function2;
import uk.co.lanridor.data.model.ui.PatientAssigneesModel;
import uk.co.lanridor.usecase.common.LoadSelectableModelsUseCase;

/**
 * The mapping stages of LoadSelectableModelsUseCase, picked by kind: 10 copies a loaded list into
 * an ArrayList, 11 users and 12 team members to selectables, 13 a patient's assignees to selectables.
 */
public final class SelectablesMapper implements Function2<Object, Object> {

    private final int kind;

    public SelectablesMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 10:
                return new ArrayList<>((List<?>) value);
            case 11:
                return LoadSelectableModelsUseCase.usersToSelectables((ArrayList) value);
            case 12:
                return LoadSelectableModelsUseCase.teamsToSelectables((ArrayList) value);
            case 13:
                return LoadSelectableModelsUseCase.patientAssigneesToSelectables((PatientAssigneesModel) value);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
