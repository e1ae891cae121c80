/*
 * Supplies UpdateImageUseCase objects. create keeps a KeepSessionUseCase provider and an Images
 * provider. On each get call, both are resolved, cast, and given to newInstance, so each call
 * produces a separate use case.
 */
package uk.co.lanridor.usecase.images;

import jp.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class UpdateImageUseCase_Factory implements Provider2 {
    private final Provider2 keepSessionUseCaseProvider;

    private final Provider2 imagesProvider;

    /**
     * Private, so instances come only through create.
     */
    private UpdateImageUseCase_Factory(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.imagesProvider = imagesProvider;
    }

    public static UpdateImageUseCase_Factory create(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        return new UpdateImageUseCase_Factory(keepSessionUseCaseProvider, imagesProvider);
    }

    /**
     * Lets callers with ready dependencies build the use case without providers.
     */
    public static UpdateImageUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Images images) {
        return new UpdateImageUseCase(keepSessionUseCase, images);
    }

    @Override // jp.Provider2
    public UpdateImageUseCase get() {
        // A provider returning another type fails at these casts with ClassCastException.
        return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Images) this.imagesProvider.get());
    }
}
