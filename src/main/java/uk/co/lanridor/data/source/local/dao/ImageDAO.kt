package uk.co.lanridor.data.source.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import pu.Flow
import uk.co.lanridor.data.model.backend.images.local.Image

/**
 * Rows are matched either by local primary key id or by remote_id. The remote_id updates and
 * deletes touch every row sharing that id.
 */
@Dao
abstract class ImageDAO : BaseDAO<Image>() {

    @Transaction
    @Query("SELECT * FROM images ORDER BY uploaded_at DESC")
    abstract fun loadAllImages(): List<Image>?

    @Transaction
    @Query("SELECT * FROM images WHERE remote_id != 0 OR thumbnail_url IS NOT NULL ORDER BY uploaded_at DESC")
    abstract fun loadGalleryImages(): List<Image>?

    @Transaction
    @Query("SELECT * FROM images WHERE remote_id != 0 OR thumbnail_url IS NOT NULL ORDER BY uploaded_at DESC")
    abstract fun loadGalleryImagesFlow(): Flow<List<Image>>

    /**
     * Looks up by local primary key, unlike loadImage, which uses remote_id.
     */
    @Transaction
    @Query("SELECT * FROM images WHERE id = :primaryKey LIMIT 1")
    abstract fun loadImageFlow(primaryKey: Long): Flow<Image?>

    /**
     * There is no LIMIT here, so if several rows match, Room returns the first.
     */
    @Transaction
    @Query("SELECT * FROM images WHERE image_url IS NULL AND thumbnail_path = :thumbnailPath")
    abstract fun loadUnsyncedLocalImage(thumbnailPath: String): Image

    @Transaction
    @Query("SELECT * FROM images WHERE remote_id = :remoteId LIMIT 1")
    abstract fun loadImage(remoteId: Long): Image

    @Transaction
    @Query("SELECT * FROM images WHERE thumbnail_path = :path LIMIT 1")
    abstract fun loadThumbnail(path: String): Image?

    @Transaction
    @Query("DELETE FROM images WHERE remote_id = :remoteId")
    abstract suspend fun removePhoto(remoteId: Long)

    @Transaction
    @Query("DELETE FROM images")
    abstract fun deleteAllImages()

    /**
     * Room deletes by each entity's primary key, so only rows matching the given list are removed.
     */
    @Transaction
    @Delete
    abstract fun deleteAllGalleryImages(galleryImages: List<Image>)

    @Transaction
    @Query("DELETE FROM images WHERE remote_id = :remoteId AND remote_id IS NOT NULL")
    abstract suspend fun deletePhoto(remoteId: Long)

    @Transaction
    @Query("UPDATE images SET thumbnail_path = :path WHERE remote_id = :remoteId")
    abstract suspend fun updateThumbnailPath(remoteId: Long, path: String)

    @Transaction
    @Query("UPDATE images SET image_path = :path WHERE remote_id = :remoteId")
    abstract suspend fun updatePhotoPath(remoteId: Long, path: String)

    @Transaction
    @Query("UPDATE images SET title = :title WHERE remote_id = :remoteId")
    abstract suspend fun updateTitle(remoteId: Long, title: String)

    /**
     * Tests NULL, not 0. The gallery queries' remote_id != 0 is false for NULL rows, so these
     * images show there only once thumbnail_url is set.
     */
    @Transaction
    @Query("SELECT * FROM images WHERE remote_id IS NULL")
    abstract suspend fun loadAllUnsyncedLocalImages(): List<Image>

    @Transaction
    @Query("SELECT * FROM images WHERE thumbnail_url IS NULL")
    abstract suspend fun loadAllUnsyncedRemoteThumbnails(): List<Image>
}
