/*
 * Supplies NotifyChatImageSharedToTeamUseCase objects for injection. create captures one provider
 * for KeepSessionUseCase and one for Images. On each get call, both providers are read and their
 * results go to newInstance, so every call returns a freshly constructed use case and none is
 * stored.
 */
package uk.co.lanridor.usecase.images;

import jp.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class NotifyChatImageSharedToTeamUseCase_Factory implements Provider2 {
    private final Provider2 keepSessionUseCaseProvider;

    private final Provider2 imagesProvider;

    /**
     * Private, so instances come only through create.
     */
    private NotifyChatImageSharedToTeamUseCase_Factory(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.imagesProvider = imagesProvider;
    }

    /**
     * Stores the providers without checking them, so a null provider only fails when get runs.
     */
    public static NotifyChatImageSharedToTeamUseCase_Factory create(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        return new NotifyChatImageSharedToTeamUseCase_Factory(keepSessionUseCaseProvider, imagesProvider);
    }

    public static NotifyChatImageSharedToTeamUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Images images) {
        return new NotifyChatImageSharedToTeamUseCase(keepSessionUseCase, images);
    }

    @Override // jp.Provider2
    public NotifyChatImageSharedToTeamUseCase get() {
        // The casts are unchecked at compile time because Provider2 is raw, and a wrong type
        // surfaces here as ClassCastException.
        return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Images) this.imagesProvider.get());
    }
}
