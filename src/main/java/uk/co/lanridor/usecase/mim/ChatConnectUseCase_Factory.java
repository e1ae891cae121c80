/*
 * Builds ChatConnectUseCase objects from one MimDataSource provider given to create. get fetches
 * from the provider on every call, casts the result and hands it to newInstance, so callers never
 * share an instance through this factory.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class ChatConnectUseCase_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private ChatConnectUseCase_Factory(b_2 mimRepositoryProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    public static ChatConnectUseCase_Factory create(b_2 mimRepositoryProvider) {
        return new ChatConnectUseCase_Factory(mimRepositoryProvider);
    }

    public static ChatConnectUseCase newInstance(MimDataSource mimDataSource) {
        return new ChatConnectUseCase(mimDataSource);
    }

    @Override
    public ChatConnectUseCase get() {
        return newInstance((MimDataSource) mimRepositoryProvider.get());
    }
}
