/*
 * Builds ChatDisconnectUseCase objects from the one MimDataSource provider that create stores.
 * Every get call fetches from that provider, casts the result to MimDataSource and passes it to
 * newInstance, which constructs a fresh use case.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class ChatDisconnectUseCase_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private ChatDisconnectUseCase_Factory(b_2 mimRepositoryProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    public static ChatDisconnectUseCase_Factory create(b_2 mimRepositoryProvider) {
        return new ChatDisconnectUseCase_Factory(mimRepositoryProvider);
    }

    public static ChatDisconnectUseCase newInstance(MimDataSource mimDataSource) {
        return new ChatDisconnectUseCase(mimDataSource);
    }

    @Override
    public ChatDisconnectUseCase get() {
        return newInstance((MimDataSource) mimRepositoryProvider.get());
    }
}
