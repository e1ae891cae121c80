/*
 * Supplies SendChatImageToEmailUseCase objects for injection. create holds a KeepSessionUseCase
 * provider and an Images provider, and each get call reads both and passes them to newInstance. A
 * new use case is constructed on every call, because nothing is cached here.
 */
package uk.co.lanridor.usecase.images;

import jp.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class SendChatImageToEmailUseCase_Factory implements Provider2 {
    private final Provider2 keepSessionUseCaseProvider;

    private final Provider2 imagesProvider;

    /**
     * Private, so instances come only through create.
     */
    private SendChatImageToEmailUseCase_Factory(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.imagesProvider = imagesProvider;
    }

    /**
     * Stores the providers as given, so a null provider is only noticed when get calls it.
     */
    public static SendChatImageToEmailUseCase_Factory create(Provider2 keepSessionUseCaseProvider, Provider2 imagesProvider) {
        return new SendChatImageToEmailUseCase_Factory(keepSessionUseCaseProvider, imagesProvider);
    }

    public static SendChatImageToEmailUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Images images) {
        return new SendChatImageToEmailUseCase(keepSessionUseCase, images);
    }

    @Override // jp.Provider2
    public SendChatImageToEmailUseCase get() {
        // The raw provider results are cast unchecked, so a wrongly typed binding fails here.
        return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Images) this.imagesProvider.get());
    }
}
