/*
 * Builds SendMessageUseCase objects from two b_2 providers. create only stores them. Each get
 * reads the session guard and data source providers, casts the values and passes them to
 * newInstance, so every call returns a new use case.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class SendMessageUseCase_Factory implements b_2 {
    private final b_2 keepSessionUseCaseProvider;

    private final b_2 mimRepositoryProvider;

    private SendMessageUseCase_Factory(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    @Override
    public SendMessageUseCase get() {
        // The first provider must yield a KeepSessionUseCase and the second a MimDataSource; any
        // other value fails at these casts with ClassCastException.
        return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (MimDataSource) mimRepositoryProvider.get());
    }

    public static SendMessageUseCase_Factory create(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        return new SendMessageUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
    }

    public static SendMessageUseCase newInstance(KeepSessionUseCase keepSessionGuard, MimDataSource mimRepository) {
        return new SendMessageUseCase(keepSessionGuard, mimRepository);
    }
}
