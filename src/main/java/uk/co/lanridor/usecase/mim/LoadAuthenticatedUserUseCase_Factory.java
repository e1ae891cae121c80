/*
 * Creates LoadAuthenticatedUserUseCase objects from a single b_2 provider: create only stores the
 * provider, and each get call reads a value from it, casts it to MimDataSource and builds a new
 * use case through newInstance.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class LoadAuthenticatedUserUseCase_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private LoadAuthenticatedUserUseCase_Factory(b_2 mimRepositoryProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    @Override
    public LoadAuthenticatedUserUseCase get() {
        return newInstance((MimDataSource) mimRepositoryProvider.get());
    }

    public static LoadAuthenticatedUserUseCase_Factory create(b_2 mimRepositoryProvider) {
        return new LoadAuthenticatedUserUseCase_Factory(mimRepositoryProvider);
    }

    public static LoadAuthenticatedUserUseCase newInstance(MimDataSource mimRepository) {
        return new LoadAuthenticatedUserUseCase(mimRepository);
    }
}
