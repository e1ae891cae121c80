/*
 * Holds a local image record that can be passed as a Parcelable; a new record gets a random
 * remoteId and the current time by default.
 */
package uk.co.lanridor.data.model.backend.images.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import random.RandomUtils

@Parcelize
data class Image(
  val id: Long = 0L,
  val remoteId: Long = RandomUtils.source.nextId(),
  val createdAt: Long = System.currentTimeMillis(),
  val modifiedAt: Long = -1L,
  val patientId: Long? = -1L,
  val title: String = "",
  val fileName: String = "",
  val editable: Boolean = true,
  val photoPath: String = "",
  val thumbnailPath: String = "",
  val pendingDeletion: Boolean = false,
  val legacySynced: Boolean = false
) : Parcelable {
  /**
   * True only when both paths are non-empty and remoteId is positive; for example, remoteId 5 with
   * an empty thumbnailPath gives false.
   */
  val isSynced: Boolean get() {
    return photoPath.isNotEmpty() && thumbnailPath.isNotEmpty() && remoteId > 0
  }

  /**
   * Checks remoteId alone, so an image can be uploaded but not yet synced.
   */
  val isUploaded: Boolean get() {
    return remoteId > 0
  }
}
