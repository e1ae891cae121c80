package uk.co.lanridor.usecase.logout

import injection.ComponentRegistry
import uk.co.lanridor.data.repositories.image.ImageRepository

/**
 * On logout or a team removal: deletes the cached gallery image files and the images stored in the
 * local database. The repository is looked up in the app's Koin container when this runs.
 */
class DeleteAllGalleryImagesFromLocalCacheUseCase {

    fun run() {
        ComponentRegistry.get(ImageRepository::class.java).deleteAllGalleryImagesFromLocalCache()
    }
}
