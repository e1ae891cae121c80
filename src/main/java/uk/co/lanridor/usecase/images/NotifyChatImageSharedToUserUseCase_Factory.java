/*
 * Supplies NotifyChatImageSharedToUserUseCase objects. create records a KeepSessionUseCase
 * provider and an Images provider. Every get call resolves both, casts them, and calls
 * newInstance, so each call yields a new use case built from whatever the providers return at that
 * moment.
 */
package uk.co.lanridor.usecase.images;

import jp.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class NotifyChatImageSharedToUserUseCase_Factory implements Provider2 {
    private final Provider2 keepSessionUseCaseProvider;

    private final Provider2 imagesProvider;

    /**
     * Private, so instances come only through create.
     */
    private NotifyChatImageSharedToUserUseCase_Factory(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.imagesProvider = imagesProvider;
    }

    /**
     * Keeps the providers without validating them, so problems show up later when get runs.
     */
    public static NotifyChatImageSharedToUserUseCase_Factory create(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        return new NotifyChatImageSharedToUserUseCase_Factory(keepSessionUseCaseProvider, imagesProvider);
    }

    /**
     * Direct construction path for callers that already hold the dependencies.
     */
    public static NotifyChatImageSharedToUserUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Images images) {
        return new NotifyChatImageSharedToUserUseCase(keepSessionUseCase, images);
    }

    @Override // jp.Provider2
    public NotifyChatImageSharedToUserUseCase get() {
        // The casts can throw ClassCastException if either provider returns another type.
        return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Images) this.imagesProvider.get());
    }
}
