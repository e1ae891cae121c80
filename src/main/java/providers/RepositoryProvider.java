package providers;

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

    public static MimDataSource provideMimDataSource(KeepSessionUseCase keepSessionUseCase, MimRepositoryComponent component) {
        return component.getMimRepository();
    }
}
