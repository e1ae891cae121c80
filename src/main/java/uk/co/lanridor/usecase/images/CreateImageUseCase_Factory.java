/*
 * Builds CreateImageUseCase objects from two providers. create stores the providers, and each get
 * call takes a KeepSessionUseCase and an Images from them and passes both to newInstance. Nothing
 * is cached, so every get call constructs a new use case.
 */
package uk.co.lanridor.usecase.images;

import jp.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class CreateImageUseCase_Factory implements Provider2 {
    private final Provider2 keepSessionUseCaseProvider;

    private final Provider2 imagesProvider;

    /**
     * Private, so instances come only through create.
     */
    private CreateImageUseCase_Factory(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.imagesProvider = imagesProvider;
    }

    public static CreateImageUseCase_Factory create(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        return new CreateImageUseCase_Factory(keepSessionUseCaseProvider, imagesProvider);
    }

    /**
     * Builds the use case directly from ready dependencies and skips the providers.
     */
    public static CreateImageUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Images images) {
        return new CreateImageUseCase(keepSessionUseCase, images);
    }

    @Override // jp.Provider2
    public CreateImageUseCase get() {
        // Provider2 is raw, so the casts are checked only at run time, and a provider of the wrong
        // type fails here with ClassCastException.
        return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Images) this.imagesProvider.get());
    }
}
