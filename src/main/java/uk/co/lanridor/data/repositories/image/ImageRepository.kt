/*
 * Keeps a local gallery of images in step with a remote image service. Uploads go out as multipart
 * requests, and their results are stored through ImageDAO. Deletes call the remote service and
 * then clear the local row and files. Uploads that fail with an HTTP or unknown-host error still
 * leave a local row, and syncWithRemoteChanges pulls the whole remote list into the local store.
 * Export, attach and delete report outcomes through callbacks instead of throwing, while
 * downloadThumbnail lets its errors propagate.
 */
package uk.co.lanridor.data.repositories.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.gallery.ConsentState as Consent
import app.gallery.mergeRemote as synced
import app.gallery.fromApi as toRemoteModel
import app.gallery.withPhotoPath
import app.gallery.withThumbnailPath
import imageviewer.CardsFragment
import imageviewer.ChatImage
import java.io.File
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import multipart.MultipartParts
import network.MediaTypes
import network.RequestBodies
import reactive.Completable
import retrofit2.HttpException
import storage.ImageFileHelper
import upload.FileRequestBody
import uk.co.lanridor.data.model.backend.images.ImageListResponse
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.model.usecase.images.ImageCreationParams
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.backend.images.ImagesExportRequestBody
import uk.co.lanridor.data.source.local.dao.ImageDAO

/**
 * Contract shared by gallery callers; its implementation is nested below and needs only a DAO and
 * the Images network source.
 */
interface ImageRepository {

    suspend fun saveImage(image: Image): Long

    suspend fun saveImage(
        params: ImageCreationParams,
        thumbnailPath: String
    ): Long

    /**
     * Failures are not thrown; the exception message is passed to doOnError as a string.
     */
    suspend fun syncWithRemoteChanges(doOnError: (String) -> Unit)

    suspend fun getUnsyncedLocalImages(): List<Image>

    suspend fun getUnsyncedThumbnails(): List<Image>

    fun getAllLocalImages(): Flow<List<Image>>

    suspend fun getImage(remoteId: Long): Image

    /**
     * The returned flow skips null emissions, so collectors see nothing while no row with this id
     * exists.
     */
    suspend fun observeImage(id: Long): Flow<Image>

    suspend fun updateTitle(remoteId: Long, title: String)

    suspend fun updatePhotoPath(remoteId: Long, path: String)

    suspend fun updateThumbnailPath(remoteId: Long, path: String)

    suspend fun exportToEmail(
        imageDto: CardsFragment,
        consent: Consent,
        doOnSuccess: () -> Unit,
        doOnError: () -> Unit,
    )

    suspend fun exportImagesToEmail(
        imageIds: List<String>,
        consent: Consent,
        doOnSuccess: () -> Unit,
        doOnError: () -> Unit,
    )

    suspend fun attachToPatient(
        params: ImageCreationParams,
        doOnSuccess: () -> Unit,
        doOnError: (String) -> Unit
    )

    suspend fun deleteImage(image: Image)

    suspend fun deleteImage(
        remoteId: String,
        photoPath: String,
        thumbnailPath: String?,
        doOnCompletion: (() -> Unit)?
    )

    /**
     * Returns null after calling doOnError when the request or decoding throws.
     */
    suspend fun downloadImage(
        remoteId: Long,
        doOnError: (String) -> Unit
    ): Bitmap?

    suspend fun downloadThumbnail(id: Long): Bitmap

    fun deleteAllGalleryImagesFromLocalCache(): Completable

    fun deleteAllGalleryImagesFromLocalDataSource(): Completable

    /**
     * Combines the local DAO with the Images network calls; it holds no state besides the form
     * part name.
     */
    class ImageRepositoryImpl(
        private val imageDAO: ImageDAO,
        private val images: Images,
    ) : ImageRepository {
        /**
         * Multipart part name used by both saveImage and attachToPatient uploads.
         */
        private val IMAGE_KEY = "image"

        /**
         * Delegates to the private saveImage using the paths and patient already stored on the
         * image.
         */
        override suspend fun saveImage(image: Image): Long {
            return saveImage(image.photoPath, image.thumbnailPath, image.patientId)
        }

        override suspend fun saveImage(
            params: ImageCreationParams,
            thumbnailPath: String
        ): Long {
            return saveImage(params.path, thumbnailPath, params.patientId)
        }

        override suspend fun syncWithRemoteChanges(doOnError: (String) -> Unit) {
            try {
                // getAllImages issues two requests, one to learn the total and one to fetch every
                // image at once.
                val result = getAllImages()
                val localImages =
                    result.results.map {
                        // Remote fields are copied over and created_at is converted with toLong;
                        // no local file paths are set here.
                        Image(
                            remoteId = it.id,
                            createdAt = it.created_at.toLong(),
                            modifiedAt = it.modified_at,
                            patientId = it.patient_id,
                            title = it.title,
                            fileName = it.filename,
                        )
                    }

                // Rows are inserted one at a time, so an exception partway through keeps the
                // earlier rows and is reported through doOnError.
                localImages.forEach {
                    imageDAO.insertIgnore(it)
                }
            } catch (e: Exception) {
                // A null message becomes the text "null" through toString.
                doOnError(e.message.toString())
            }
        }

        override suspend fun getUnsyncedLocalImages(): List<Image> {
            return imageDAO.loadAllUnsyncedLocalImages()
        }

        override suspend fun getUnsyncedThumbnails(): List<Image> {
            return imageDAO.loadAllUnsyncedRemoteThumbnails()
        }

        override fun getAllLocalImages(): Flow<List<Image>> {
            return imageDAO.loadGalleryImagesFlow()
        }

        override suspend fun getImage(remoteId: Long): Image {
            return imageDAO.loadImage(remoteId)
        }

        override suspend fun observeImage(id: Long): Flow<Image> {
            return imageDAO.loadImageFlow(id).filterNotNull()
        }

        override suspend fun updateTitle(remoteId: Long, title: String) {
            imageDAO.updateTitle(remoteId, title)
        }

        override suspend fun updatePhotoPath(remoteId: Long, path: String) {
            imageDAO.updatePhotoPath(remoteId, path)
        }

        override suspend fun updateThumbnailPath(remoteId: Long, path: String) {
            imageDAO.updateThumbnailPath(remoteId, path)
        }

        override suspend fun exportToEmail(
            imageDto: CardsFragment,
            consent: Consent,
            doOnSuccess: () -> Unit,
            doOnError: () -> Unit,
        ) {
            try {
                // Chat images are exported by chatId, while any other CardsFragment is exported by
                // imageId(); both send consent.value.
                if (imageDto is ChatImage) images.exportChatImageToEmail(imageDto.chatId, consent.value)
                else images.exportImageToEmail(imageDto.imageId(), consent.value)

                // Reached only when the export call returns without throwing; any exception goes
                // to doOnError with no details.
                doOnSuccess()
            } catch (e: Exception) {
                doOnError()
            }
        }

        override suspend fun exportImagesToEmail(
            imageIds: List<String>,
            consent: Consent,
            doOnSuccess: () -> Unit,
            doOnError: () -> Unit,
        ) {
            try {
                // All ids go in one request body, so the batch succeeds or fails as a whole.
                images.exportImagesToEmail(
                    ImagesExportRequestBody(imageIds),
                    consent.value
                )
                doOnSuccess()
            } catch (e: Exception) {
                doOnError()
            }
        }

        override suspend fun attachToPatient(
            params: ImageCreationParams,
            doOnSuccess: () -> Unit,
            doOnError: (String) -> Unit
        ) {
            val path = params.path
            // Takes the text after the last slash, or the whole path if there is none, so
            // "/data/a/img.jpg" gives "img.jpg" and "img.jpg" stays "img.jpg".
            val fileName = path.substringAfterLast('/', path)

            val patientId =
                RequestBodies.create(
                    params.patientId.toString(),
                    MediaTypes.defaultType
                )
            val file = File(path)
            val requestFile = FileRequestBody(MediaTypes.defaultType, file, 1)
            val description =
                RequestBodies.create(fileName, MediaTypes.defaultType)
            val img =
                MultipartParts.create(
                    IMAGE_KEY,
                    fileName,
                    requestFile
                )

            // Unlike saveImage, the post result is discarded and nothing is written to the local
            // database.
            try {
                images.postImage(
                    img,
                    description,
                    patientId,
                )

                doOnSuccess()
            } catch (e: Exception) {
                doOnError(e.message.toString())
            }
        }

        override suspend fun deleteImage(image: Image) {
            deleteImage(
                image.remoteId,
                image.photoPath,
                image.thumbnailPath,
                null
            )
        }

        override suspend fun deleteImage(
            remoteId: String,
            photoPath: String,
            thumbnailPath: String?,
            doOnCompletion: (() -> Unit)?
        ) {
            // A remoteId that is not a number, such as "abc", deletes nothing and never calls
            // doOnCompletion.
            remoteId.toLongOrNull()?.let { remote ->
                deleteImage(
                    remote,
                    photoPath,
                    thumbnailPath,
                    doOnCompletion
                )
            }
        }

        override suspend fun downloadImage(
            remoteId: Long,
            doOnError: (String) -> Unit
        ): Bitmap? {
            try {
                // getImg gets false here and true in downloadThumbnail. The use block closes the
                // response body after decoding, and decodeStream yields null when the bytes are
                // not a decodable image.
                val imageData = images.getImg(remoteId, false)
                return imageData.use { BitmapFactory.decodeStream(it.byteStream()) }
            } catch (e: Exception) {
                doOnError(e.message.toString())
            }
            return null
        }

        /**
         * No error handling: request and decode exceptions reach the caller.
         */
        override suspend fun downloadThumbnail(id: Long): Bitmap {
            val imageData = images.getImg(id, true)
            return imageData.use { BitmapFactory.decodeStream(it.byteStream()) }

        }

        override fun deleteAllGalleryImagesFromLocalCache(): Completable {
            // listFiles returns null when the path is not a readable directory, which the null
            // check guards. Only top-level entries are deleted, and a non-empty subdirectory's
            // delete just returns false.
            val files = File(ImageFileHelper.cacheDirPath).listFiles()
            if (!files.isNullOrEmpty()) for (file in files) file.delete()

            // delete all local db images
            return Completable.from(Completable.complete().andThen(deleteAllGalleryImagesFromLocalDataSource()))
        }

        override fun deleteAllGalleryImagesFromLocalDataSource(): Completable {
            // The DAO delete runs during this call, before the Completable is returned.
            imageDAO.deleteAllImages()
            return Completable.complete()
        }

        /**
         * Runs the remote delete first. If it succeeds, removePhoto is called; if it or
         * removePhoto throws, deletePhoto is called instead. In both cases the photo file and any
         * thumbnail file are deleted, and doOnCompletion is invoked.
         */
        private suspend fun deleteImage(
            remoteId: Long,
            photoPath: String,
            thumbnailPath: String?,
            doOnCompletion: (() -> Unit)?
        ) {
            try {
                images.deleteImage(remoteId)
                imageDAO.removePhoto(remoteId)

                File(photoPath).delete()
                thumbnailPath?.let { File(thumbnailPath).delete() }
                doOnCompletion?.invoke()
            } catch (e: Exception) {
                imageDAO.deletePhoto(remoteId)

                File(photoPath).delete()
                thumbnailPath?.let { File(thumbnailPath).delete() }
                doOnCompletion?.invoke()
            }
        }

        /**
         * Reads total_count from a default page, then asks for exactly that many from offset 0;
         * with 37 images the second call is limit 37, offset 0.
         */
        private suspend fun getAllImages(): ImageListResponse {
            return images.let {
                val total = it.getImages().total_count

                it.getImages(limit = total, offset = 0)
            }
        }

        private suspend fun saveImage(
            photoPath: String,
            thumbnailPath: String,
            patientId: Long?
        ): Long {
            // Same file-name rule as attachToPatient, used for both the description part and the
            // multipart file name.
            val tmpFileName = photoPath.substringAfterLast('/', photoPath)
            val patID =
                RequestBodies.create(
                    patientId?.takeIf { it > -1 }.toString(),
                    MediaTypes.defaultType
                )
            val file = File(photoPath)
            val requestFile =
                FileRequestBody(
                    MediaTypes.defaultType,
                    file,
                    1
                )
            val description =
                RequestBodies.create(tmpFileName, MediaTypes.defaultType)
            val img =
                MultipartParts.create(
                    IMAGE_KEY,
                    tmpFileName,
                    requestFile
                )

            try {
                // The response is turned into an Image carrying both local paths. syncImage then
                // merges it into the matching unsynced row or inserts it.
                return images.postImage(
                    img,
                    description,
                    patID
                )
                    .toRemoteModel()
                    .withThumbnailPath(thumbnailPath)
                    .withPhotoPath(photoPath)
                    .syncImage()
            } catch (e: HttpException) {
                // HTTP and unknown-host failures still store the image locally with an empty
                // title, so it appears among the unsynced images. Any other exception reaches the
                // caller.
                return Image(
                    title = "",
                    fileName = tmpFileName,
                    photoPath = photoPath,
                    thumbnailPath = thumbnailPath
                ).syncLocalImage()
            } catch (e: UnknownHostException) {
                return Image(
                    title = "",
                    fileName = tmpFileName,
                    photoPath = photoPath,
                    thumbnailPath = thumbnailPath
                ).syncLocalImage()
            }
        }

        /**
         * Returns whatever insertIgnore returns, which saveImage passes straight back to its
         * caller.
         */
        private suspend fun insertImage(imageModel: Image): Long {
            return imageDAO.insertIgnore(imageModel)
        }

        /**
         * Looks up the unsynced local row by thumbnailPath and updates it with the remote data
         * merged in, returning update's result as a Long. If the lookup or merge throws
         * IllegalArgumentException, NullPointerException or IllegalStateException, the remote
         * image is inserted as a new row instead.
         */
        private suspend fun Image.syncImage(): Long {
            return try {
                val unsynced = imageDAO.loadUnsyncedLocalImage(this.thumbnailPath)

                imageDAO.update(unsynced.synced(this)).toLong()
            } catch (e: IllegalArgumentException) {
                insertImage(this)
            } catch (e: NullPointerException) {
                insertImage(this)
            } catch (e: IllegalStateException) {
                insertImage(this)
            }
        }

        /**
         * Uses the same thumbnailPath lookup. A found row is written back as loaded and this new
         * Image is not stored; only when the lookup throws one of the three caught exceptions is
         * this Image inserted.
         */
        private suspend fun Image.syncLocalImage(): Long {
            return try {
                val unsynced = imageDAO.loadUnsyncedLocalImage(this.thumbnailPath)

                imageDAO.update(unsynced).toLong()
            } catch (e: IllegalArgumentException) {
                insertImage(this)
            } catch (e: NullPointerException) {
                insertImage(this)
            } catch (e: IllegalStateException) {
                insertImage(this)
            }
        }
    }
}
