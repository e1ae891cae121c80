/*
 * Supplies SendImageWithoutIdToEmailUseCase objects. create stores a KeepSessionUseCase provider
 * and an Images provider. Each get call pulls one object from each provider and passes them, in
 * that order, to newInstance, which builds a new use case every time without reuse.
 */
package uk.co.lanridor.usecase.images;

import jp.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class SendImageWithoutIdToEmailUseCase_Factory implements Provider2 {
    private final Provider2 keepSessionUseCaseProvider;

    private final Provider2 imagesProvider;

    /**
     * Private, so instances come only through create.
     */
    private SendImageWithoutIdToEmailUseCase_Factory(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.imagesProvider = imagesProvider;
    }

    public static SendImageWithoutIdToEmailUseCase_Factory create(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        return new SendImageWithoutIdToEmailUseCase_Factory(keepSessionUseCaseProvider, imagesProvider);
    }

    /**
     * Constructs the use case directly when the caller already has both dependencies.
     */
    public static SendImageWithoutIdToEmailUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Images images) {
        return new SendImageWithoutIdToEmailUseCase(keepSessionUseCase, images);
    }

    @Override // jp.Provider2
    public SendImageWithoutIdToEmailUseCase get() {
        // The casts are unchecked, so a provider that returns the wrong type causes
        // ClassCastException here.
        return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Images) this.imagesProvider.get());
    }
}
