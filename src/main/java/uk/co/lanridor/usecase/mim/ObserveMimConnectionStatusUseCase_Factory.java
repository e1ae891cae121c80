/*
 * Creates ObserveMimConnectionStatusUseCase objects from one b_2 provider. create keeps the
 * provider, and each get reads it, casts the value to MimDataSource and passes it to newInstance,
 * so every get returns a new use case. newInstance also serves callers that already hold a data
 * source.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class ObserveMimConnectionStatusUseCase_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private ObserveMimConnectionStatusUseCase_Factory(b_2 mimRepositoryProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    @Override
    public ObserveMimConnectionStatusUseCase get() {
        return newInstance((MimDataSource) mimRepositoryProvider.get());
    }

    public static ObserveMimConnectionStatusUseCase_Factory create(b_2 mimRepositoryProvider) {
        return new ObserveMimConnectionStatusUseCase_Factory(mimRepositoryProvider);
    }

    public static ObserveMimConnectionStatusUseCase newInstance(MimDataSource mimRepository) {
        return new ObserveMimConnectionStatusUseCase(mimRepository);
    }
}
