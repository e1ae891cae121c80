/*
 * Supplies DeleteAllGalleryImagesFromLocalCacheUseCase objects, which need no dependencies. create
 * always returns the one factory held in InstanceHolder, which the JVM builds on first use, while
 * get and newInstance construct a new use case on every call.
 */
package uk.co.lanridor.usecase.logout;

import jp.b_2;

public final class DeleteAllGalleryImagesFromLocalCacheUseCase_Factory implements b_2 {

    public static DeleteAllGalleryImagesFromLocalCacheUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeleteAllGalleryImagesFromLocalCacheUseCase newInstance() {
        return new DeleteAllGalleryImagesFromLocalCacheUseCase();
    }

    @Override
    public DeleteAllGalleryImagesFromLocalCacheUseCase get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final DeleteAllGalleryImagesFromLocalCacheUseCase_Factory INSTANCE = new DeleteAllGalleryImagesFromLocalCacheUseCase_Factory();

        private InstanceHolder() {
        }
    }
}
