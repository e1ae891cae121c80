package uk.co.lanridor.data.source.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import pu.Flow
import uk.co.lanridor.data.model.backend.images.local.Image

/**
 * Rows are matched either by local primary key id or by remoteId. The remoteId updates and
 * deletes touch every row sharing that id.
 */
@Dao
abstract class ImageDAO : BaseDAO<Image>() {

    @Transaction
    @Query("SELECT * FROM Image")
    abstract fun loadAllImages(): List<Image>?

    @Transaction
    @Query("SELECT * FROM Image WHERE pendingDeletion = 0 ORDER BY createdAt DESC")
    abstract fun loadGalleryImages(): List<Image>?

    @Transaction
    @Query("SELECT * FROM Image WHERE pendingDeletion = 0 ORDER BY createdAt DESC")
    abstract fun loadGalleryImagesFlow(): Flow<List<Image>>

    /**
     * Looks up by local primary key, unlike loadImage, which uses remoteId.
     */
    @Transaction
    @Query("SELECT * FROM Image WHERE id = :primaryKey")
    abstract fun loadImageFlow(primaryKey: Long): Flow<Image?>

    /**
     * There is no LIMIT here, so if several rows match, Room returns the first.
     */
    @Transaction
    @Query("SELECT * FROM Image WHERE thumbnailPath = :thumbnailPath AND remoteId < 0")
    abstract fun loadUnsyncedLocalImage(thumbnailPath: String): Image

    @Transaction
    @Query("SELECT * FROM Image WHERE remoteId = :remoteId")
    abstract fun loadImage(remoteId: Long): Image

    @Transaction
    @Query("SELECT * FROM Image WHERE thumbnailPath = :path")
    abstract fun loadThumbnail(path: String): Image?

    @Transaction
    @Query("DELETE FROM Image WHERE remoteId = :remoteId")
    abstract suspend fun removePhoto(remoteId: Long)

    @Transaction
    @Query("DELETE FROM Image")
    abstract fun deleteAllImages()

    /**
     * Room deletes by each entity's primary key, so only rows matching the given list are removed.
     */
    @Transaction
    @Delete
    abstract fun deleteAllGalleryImages(galleryImages: List<Image>)

    @Transaction
    @Query("UPDATE Image SET pendingDeletion = 1 WHERE remoteId = :remoteId")
    abstract suspend fun deletePhoto(remoteId: Long)

    @Transaction
    @Query("UPDATE Image SET thumbnailPath = :path WHERE remoteId = :remoteId")
    abstract suspend fun updateThumbnailPath(remoteId: Long, path: String)

    @Transaction
    @Query("UPDATE Image SET photoPath = :path WHERE remoteId = :remoteId")
    abstract suspend fun updatePhotoPath(remoteId: Long, path: String)

    @Transaction
    @Query("UPDATE Image SET title = :title WHERE remoteId = :remoteId")
    abstract suspend fun updateTitle(remoteId: Long, title: String)

    /**
     * A negative remoteId marks an image not uploaded yet; a row flagged for deletion is picked
     * up while its photoPath is set.
     */
    @Transaction
    @Query("SELECT * FROM Image WHERE remoteId < 0 OR pendingDeletion AND photoPath != ''")
    abstract suspend fun loadAllUnsyncedLocalImages(): List<Image>

    @Transaction
    @Query("SELECT * FROM Image WHERE thumbnailPath = ''")
    abstract suspend fun loadAllUnsyncedRemoteThumbnails(): List<Image>
}
