/*
 * Builds ChatAuthenticateUseCase objects from the single MimDataSource provider that create
 * stores. Each get call fetches from that provider, casts the result to MimDataSource and passes
 * it to newInstance, so each call returns a separate use case.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class ChatAuthenticateUseCase_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private ChatAuthenticateUseCase_Factory(b_2 mimRepositoryProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    public static ChatAuthenticateUseCase_Factory create(b_2 mimRepositoryProvider) {
        return new ChatAuthenticateUseCase_Factory(mimRepositoryProvider);
    }

    public static ChatAuthenticateUseCase newInstance(MimDataSource mimDataSource) {
        return new ChatAuthenticateUseCase(mimDataSource);
    }

    @Override
    public ChatAuthenticateUseCase get() {
        return newInstance((MimDataSource) mimRepositoryProvider.get());
    }
}
