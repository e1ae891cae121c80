/*
 * Builds LoadConversationsUseCase objects from two b_2 providers. create just keeps them. Each get
 * reads both, casts the values to KeepSessionUseCase and MimDataSource, and calls newInstance, so
 * every call gives a new use case.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadConversationsUseCase_Factory implements b_2 {
    private final b_2 keepSessionUseCaseProvider;

    private final b_2 mimRepositoryProvider;

    private LoadConversationsUseCase_Factory(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    @Override
    public LoadConversationsUseCase get() {
        // The casts follow argument order, so providers passed to create in swapped order compile
        // but fail here with ClassCastException.
        return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (MimDataSource) mimRepositoryProvider.get());
    }

    public static LoadConversationsUseCase_Factory create(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        return new LoadConversationsUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
    }

    public static LoadConversationsUseCase newInstance(KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository) {
        return new LoadConversationsUseCase(keepSessionUseCase, mimRepository);
    }
}
