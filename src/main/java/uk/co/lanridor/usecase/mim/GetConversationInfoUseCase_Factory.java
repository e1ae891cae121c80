/*
 * Builds GetConversationInfoUseCase objects from two providers that create stores: one for
 * KeepSessionUseCase and one for MimDataSource. get fetches from the first and then the second,
 * casts each result and passes them to newInstance, so every call constructs a new use case.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class GetConversationInfoUseCase_Factory implements b_2 {
    private final b_2 keepSessionUseCaseProvider;
    private final b_2 mimRepositoryProvider;

    private GetConversationInfoUseCase_Factory(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    public static GetConversationInfoUseCase_Factory create(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider) {
        return new GetConversationInfoUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider);
    }

    public static GetConversationInfoUseCase newInstance(KeepSessionUseCase keepSessionUseCase, MimDataSource mimDataSource) {
        return new GetConversationInfoUseCase(keepSessionUseCase, mimDataSource);
    }

    @Override
    public GetConversationInfoUseCase get() {
        // The casts are checked only here, so a wrongly typed provider throws ClassCastException
        // at the first get call.
        return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
                (MimDataSource) mimRepositoryProvider.get());
    }
}
