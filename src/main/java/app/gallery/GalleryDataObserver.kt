/*
 * Reacts to LiveData changes for the gallery fragment in one of two modes: kind 0 receives the
 * feed list and pushes it into the gallery adapter, any other kind receives an Image and opens it
 * in the image viewer. Both modes cast the incoming value, so a value of another type throws.
 */
package app.gallery

import android.view.View
import androidx.lifecycle.Observer
import app.imageviewer.DisplayImageParams
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.screen.gallery.GalleryFragment
import uk.co.lanridor.screen.imageviewer.DisplayImageContract

// kind 0 observes the feed items, any other kind observes the image to open
class GalleryDataObserver(private val fragment: GalleryFragment, private val kind: Int) :
    Observer<Any> {
    override fun onChanged(data: Any?) {
        when(kind) {
            0 -> {
                val feedItems = data as List<Any>
                fragment.run {
                    // Only a non-empty feed hides the delete button and info text; an empty list
                    // leaves their visibility as it was, while the adapter is updated either way.
                    if (feedItems.isNotEmpty()) {
                        dataBinding.deleteButton.visibility = View.INVISIBLE
                        dataBinding.infoText.visibility = View.INVISIBLE
                    }
                    galleryAdapter.setItems(feedItems)
                }
            }
            else -> {
                val image = data as Image
                fragment.run {
                    if (shouldLoad) {
                        // Select mode follows the hosting activity's isSelectIntent extra, false
                        // when absent.
                        displayImageLauncher.launch(
                            DisplayImageContract.Params(
                                DisplayImageParams(
                                    image.id,
                                    image.remoteId.toString(),
                                    image.photoPath,
                                    image.title,
                                    image.thumbnailPath
                                ),
                                isSelectMode =
                                this.requireActivity().intent.getBooleanExtra(
                                    "isSelectIntent",
                                    false
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
