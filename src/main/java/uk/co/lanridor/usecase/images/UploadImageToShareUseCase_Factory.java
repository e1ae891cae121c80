/*
 * Supplies UploadImageToShareUseCase objects from an Images provider and a UserPreferences
 * provider. Unlike the other factories here, it takes no KeepSessionUseCase, and the images come
 * first. Each get call resolves both providers and constructs a new use case through newInstance.
 */
package uk.co.lanridor.usecase.images;

import com.ixtalia.preferences.UserPreferences;

import jp.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;

public final class UploadImageToShareUseCase_Factory implements Provider2 {
    private final Provider2 imagesProvider;

    private final Provider2 preferencesProvider;

    /**
     * Private, so instances come only through create.
     */
    private UploadImageToShareUseCase_Factory(Provider2 imagesProvider, Provider2 preferencesProvider) {
        this.imagesProvider = imagesProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * The argument order must match the constructor, with images first and preferences second.
     */
    public static UploadImageToShareUseCase_Factory create(Provider2 imagesProvider, Provider2 preferencesProvider) {
        return new UploadImageToShareUseCase_Factory(imagesProvider, preferencesProvider);
    }

    public static UploadImageToShareUseCase newInstance(Images images, UserPreferences userPreferences) {
        return new UploadImageToShareUseCase(images, userPreferences);
    }

    @Override // jp.Provider2
    public UploadImageToShareUseCase get() {
        // Unchecked casts throw ClassCastException if a provider returns another type.
        return newInstance((Images) this.imagesProvider.get(), (UserPreferences) this.preferencesProvider.get());
    }
}
