package groups;

import ixnevio.AdviceUtils;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

/** The users backend source of a session, under the name the users list screen calls. */
public final class GroupUtils {
    private GroupUtils() {
    }

    public static Users getUsers(KeepSessionUseCase keepSessionUseCase, BackendRepositoryComponent backendRepositoryComponent) {
        return AdviceUtils.getUsers(keepSessionUseCase, backendRepositoryComponent);
    }
}
