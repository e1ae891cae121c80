package profile;

import functional.Function2;
import uk.co.lanridor.data.model.backend.teams.GroupChatEntity;
import uk.co.lanridor.data.model.ui.teams.GroupChatModel;

/**
 * The group chat mapping of LoadGroupChatFromMimIdUseCase (kind 17: a group chat entity to its
 * model).
 */
public final class PatientProfilePresenter implements Function2<Object, Object> {

    private final int kind;

    public PatientProfilePresenter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 17) {
            return GroupChatModel.from((GroupChatEntity) value);
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
