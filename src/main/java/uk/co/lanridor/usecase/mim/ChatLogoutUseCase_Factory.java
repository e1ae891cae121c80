/*
 * Builds ChatLogoutUseCase objects from one stored MimDataSource provider. Each get call fetches
 * from the provider, casts to MimDataSource and passes the result to newInstance, so every call
 * creates its own use case.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class ChatLogoutUseCase_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private ChatLogoutUseCase_Factory(b_2 mimRepositoryProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    public static ChatLogoutUseCase_Factory create(b_2 mimRepositoryProvider) {
        return new ChatLogoutUseCase_Factory(mimRepositoryProvider);
    }

    public static ChatLogoutUseCase newInstance(MimDataSource mimDataSource) {
        return new ChatLogoutUseCase(mimDataSource);
    }

    @Override
    public ChatLogoutUseCase get() {
        return newInstance((MimDataSource) mimRepositoryProvider.get());
    }
}
