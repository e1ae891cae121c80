package providers;

import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.data.source.mim.MimRepositoryComponent;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

/**
 * Hands the chat screens the app's one MimDataSource (the chat repository the MimRepositoryComponent
 * holds); the session use case is the one the screen's use cases keep alive with it.
 */
public final class RepositoryProvider {
    private RepositoryProvider() {
    }

    /** The backend's user endpoints, for the screens' user use cases. */
    public static Users provideUsers(KeepSessionUseCase keepSessionUseCase, BackendRepositoryComponent component) {
        return component.users();
    }

    public static MimDataSource provideMimDataSource(KeepSessionUseCase keepSessionUseCase, MimRepositoryComponent component) {
        return component.getMimRepository();
    }
}
