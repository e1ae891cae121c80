/*
 * Binds a gallery thumbnail item to its cell: the selection overlay, the upload progress bar, the
 * uploaded icon and the image loaded from a local thumbnail file. Setting the item or invalidating
 * all sets bits in dirtyFlags under the lock and requests a rebind. executeBindings takes and
 * clears those bits in one locked step before deciding what to apply.
 */
package app.chat.binding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import binding.BindingComponent
import com.squareup.picasso.Picasso
import java.io.File
import uk.co.lanridor.R
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.model.view.GalleryFeedItem

class ThumbnailBindingImpl(
    bindingComponent: BindingComponent?,
    view: View,
    selectedOverlay: ImageView,
    progressBar: ProgressBar,
    uploadedIcon: ImageView,
    thumbnailImage: AppCompatImageView
) : ThumbnailBinding(bindingComponent, view, selectedOverlay, progressBar, uploadedIcon, thumbnailImage) {

  // Bit 1: thumbnail changed, bit 2: full rebind requested
  @JvmField
  var dirtyFlags: Long = 0L

  override fun executeBindings() {
    var flags = synchronized(this) {
      val current = dirtyFlags
      dirtyFlags = 0L
      current
    }
    val item = thumbnail
    val thumbnailChanged = flags and 3L
    val gone = View.GONE
    val selected: Boolean
    val thumbnailPath: String?
    val progressVisibility: Int
    val uploadedVisibility: Int
    if (thumbnailChanged != 0L) {
      val image: Image?
      val uploaded: Boolean
      if (item != null) {
        image = item.image
        selected = item.isSelected
        uploaded = item.isUploaded
      } else {
        image = null
        uploaded = false
        selected = false
      }
      if (thumbnailChanged != 0L) {
        flags = flags or if (uploaded) 40L else 20L
      }
      if (image != null) {
        thumbnailPath = image.thumbnailPath
      } else {
        thumbnailPath = null
      }
      // The progress bar and uploaded icon are mutually exclusive: an uploaded item hides the bar
      // and shows the icon. A null item counts as not uploaded and not selected, so it shows the
      // bar and hides both the icon and the overlay.
      progressVisibility = if (uploaded) View.GONE else View.VISIBLE
      uploadedVisibility = if (uploaded) View.VISIBLE else View.GONE
    } else {
      thumbnailPath = null
      uploadedVisibility = View.VISIBLE
      progressVisibility = View.VISIBLE
      selected = false
    }
    if ((flags and 3L) != 0L) {
      selectedOverlay.visibility = if (selected) View.VISIBLE else gone
      progressBar.visibility = progressVisibility
      uploadedIcon.visibility = uploadedVisibility
      val imageUrl: String? = thumbnailPath
      // Builds a file Uri from the local thumbnail path, or passes null when there is none, and
      // center-crops the image to the scaled_88dp dimension on both sides.
      Picasso.get()
          .load(imageUrl?.let { android.net.Uri.fromFile(File(it)) })
          .resizeDimen(R.dimen.scaled_88dp, R.dimen.scaled_88dp)
          .centerCrop()
          .into(thumbnailImage)
      return
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L
    }
    requestRebind()
  }

  override fun setVariable(variable: Any?): Boolean {
    thumbnail = variable as GalleryFeedItem.Thumbnail?
    synchronized(this) {
      dirtyFlags = dirtyFlags or 1L
    }
    notifyChange()
    requestRebind()
    return true
  }
}
