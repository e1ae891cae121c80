/*
 * Creates SendMessageWithCardUseCase objects from two b_2 providers. create keeps them unread.
 * Each get reads the session guard provider and the data source provider, casts their values and
 * builds a new use case through newInstance.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class SendMessageWithCardUseCase_Factory implements b_2 {
    private final b_2 keepSessionUseCaseProvider;

    private final b_2 mimRepositoryProvider;

    private SendMessageWithCardUseCase_Factory(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    @Override
    public SendMessageWithCardUseCase get() {
        // The providers must come in constructor order; since both are typed b_2, a swap in create
        // compiles and fails only here with ClassCastException.
        return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (MimDataSource) mimRepositoryProvider.get());
    }

    public static SendMessageWithCardUseCase_Factory create(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        return new SendMessageWithCardUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
    }

    public static SendMessageWithCardUseCase newInstance(KeepSessionUseCase keepSessionGuard, MimDataSource mimRepository) {
        return new SendMessageWithCardUseCase(keepSessionGuard, mimRepository);
    }
}
