/*
 * Builds GetChatEventPublisherUseCase objects from a KeepSessionUseCase provider and a
 * MimDataSource provider, both stored by create. Each get call asks the providers in that order,
 * casts both results and passes them to newInstance, which makes a new use case each time.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class GetChatEventPublisherUseCase_Factory implements b_2 {
    private final b_2 keepSessionUseCaseProvider;
    private final b_2 mimRepositoryProvider;

    private GetChatEventPublisherUseCase_Factory(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    public static GetChatEventPublisherUseCase_Factory create(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        return new GetChatEventPublisherUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
    }

    public static GetChatEventPublisherUseCase newInstance(KeepSessionUseCase keepSessionUseCase, MimDataSource mimDataSource) {
        return new GetChatEventPublisherUseCase(keepSessionUseCase, mimDataSource);
    }

    @Override
    public GetChatEventPublisherUseCase get() {
        // Both casts are unchecked until they run, so a provider of the wrong type fails here with
        // ClassCastException rather than when the factory is created.
        return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
                (MimDataSource) mimRepositoryProvider.get());
    }
}
