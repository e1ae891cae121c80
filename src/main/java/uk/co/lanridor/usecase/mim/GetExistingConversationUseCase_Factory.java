/*
 * Builds GetExistingConversationUseCase objects from a KeepSessionUseCase provider and a
 * MimDataSource provider, both stored by create. Each get call asks the providers in that order,
 * casts the two results and passes them to newInstance, so every call returns a new use case.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class GetExistingConversationUseCase_Factory implements b_2 {
    private final b_2 keepSessionUseCaseProvider;
    private final b_2 mimRepositoryProvider;

    private GetExistingConversationUseCase_Factory(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    public static GetExistingConversationUseCase_Factory create(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        return new GetExistingConversationUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
    }

    public static GetExistingConversationUseCase newInstance(KeepSessionUseCase keepSessionUseCase, MimDataSource mimDataSource) {
        return new GetExistingConversationUseCase(keepSessionUseCase, mimDataSource);
    }

    @Override
    public GetExistingConversationUseCase get() {
        // A provider returning the wrong type only shows up here, as a ClassCastException on the
        // cast.
        return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
                (MimDataSource) mimRepositoryProvider.get());
    }
}
