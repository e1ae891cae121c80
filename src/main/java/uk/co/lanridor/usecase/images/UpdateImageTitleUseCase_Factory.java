/*
 * Supplies UpdateImageTitleUseCase objects for injection. create captures providers for
 * KeepSessionUseCase and Images, and each get call resolves both and hands them to newInstance.
 * Every call constructs a new use case, and none is stored.
 */
package uk.co.lanridor.usecase.images;

import jp.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class UpdateImageTitleUseCase_Factory implements Provider2 {
    private final Provider2 keepSessionUseCaseProvider;

    private final Provider2 imagesProvider;

    /**
     * Private, so instances come only through create.
     */
    private UpdateImageTitleUseCase_Factory(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.imagesProvider = imagesProvider;
    }

    /**
     * No validation happens here, and the providers are first used inside get.
     */
    public static UpdateImageTitleUseCase_Factory create(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        return new UpdateImageTitleUseCase_Factory(keepSessionUseCaseProvider, imagesProvider);
    }

    public static UpdateImageTitleUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Images images) {
        return new UpdateImageTitleUseCase(keepSessionUseCase, images);
    }

    @Override // jp.Provider2
    public UpdateImageTitleUseCase get() {
        // Unchecked casts of raw provider results throw ClassCastException on a type mismatch.
        return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Images) this.imagesProvider.get());
    }
}
