/*
 * Supplies DownloadImageUseCase objects. create keeps a KeepSessionUseCase provider and an Images
 * provider, and each get call reads both and hands them to newInstance, which constructs a new use
 * case. No instance is reused between calls.
 */
package uk.co.lanridor.usecase.images;

import jp.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class DownloadImageUseCase_Factory implements Provider2 {
    private final Provider2 keepSessionUseCaseProvider;

    private final Provider2 imagesProvider;

    /**
     * Private, so instances come only through create.
     */
    private DownloadImageUseCase_Factory(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.imagesProvider = imagesProvider;
    }

    /**
     * No null checks happen here, and the providers are first queried when get runs.
     */
    public static DownloadImageUseCase_Factory create(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        return new DownloadImageUseCase_Factory(keepSessionUseCaseProvider, imagesProvider);
    }

    public static DownloadImageUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Images images) {
        return new DownloadImageUseCase(keepSessionUseCase, images);
    }

    @Override // jp.Provider2
    public DownloadImageUseCase get() {
        // The unchecked casts fail with ClassCastException if a provider returns an object of
        // another type.
        return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Images) this.imagesProvider.get());
    }
}
