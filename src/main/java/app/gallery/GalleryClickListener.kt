/*
 * Handles taps on the gallery screen's buttons, one instance per button, with the kind given at
 * construction choosing the action, which runs through the fragment and its view model. Kind 0
 * opens the camera, 1 the photo picker, 2 toggles selection mode, 3 to 5 act on the selected
 * thumbnails (export, publish as URIs, delete), and any other kind finishes the hosting activity.
 */
package app.gallery

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.chat.ui.startFragmentForResult
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.lanridor.R
import uk.co.lanridor.data.model.view.GalleryFeedItem.Thumbnail
import uk.co.lanridor.screen.camera.activity.TakePhotoActivity
import uk.co.lanridor.screen.gallery.GalleryFragment

// kind selects which gallery button this listener serves
class GalleryClickListener(private val fragment: GalleryFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                fragment.run {
                    viewModel.analytics.logEvent(
                        "gallery_camera_button",
                        "Camera Button in Gallery"
                    )
                    // 48048 is the request code for taking a photo
                    startFragmentForResult(
                        Intent(
                            requireActivity(),
                            TakePhotoActivity::class.java
                        ), 48048
                    )
                }
            }
            1 -> {
                fragment.run {
                    val launcher = importPhotoLauncher
                    // If no activity can handle the picker, the exception is logged under the
                    // launcher's class name, with an empty message when it has none, and the user
                    // sees a failure message instead of a crash.
                    try {
                        launcher.launch(Unit)
                    } catch (e: ActivityNotFoundException) {
                        Logger2.logError(launcher.javaClass.simpleName, e.message ?: "")
                        showMessage(R.string.photo_picker_failure)
                    }
                }
            }
            2 -> {
                fragment.run {
                    viewModel.run {
                        // A null value counts as off, so the first tap turns selection on; turning
                        // it off refreshes the feed.
                        selectionEnabled.value =
                            selectionEnabled.value != true
                        if(selectionEnabled.value == false) refreshFeed()
                    }
                }
            }
            3 -> {
                fragment.run {
                    viewModel.run {
                        // Each selection action does nothing unless hasPendingWork() returns true.
                        if(hasPendingWork()) {
                            // Keeps only thumbnails marked selected; if the feed has no value yet
                            // the result is null, and that null is what exportImages receives.
                            val selectedItems = feedItems
                                .value
                                ?.map {
                                    it
                                }
                                ?.filterIsInstance<Thumbnail>()
                                ?.filter {
                                    it.isSelected
                                }
                            // Export runs on the IO dispatcher so it doesn't block the main
                            // thread.
                            viewModelScope.launch(Dispatchers.IO) {
                                exportImages(selectedItems)
                            }
                        }
                    }
                }
            }
            4 -> {
                fragment.run {
                    viewModel.run {
                        if (hasPendingWork()) {
                            // Turns each selected thumbnail's photo path into a Uri and publishes
                            // the list through refreshEvent; nothing is published when the feed
                            // has no value.
                            feedItems
                                .value
                                ?.map {
                                    it
                                }
                                ?.filterIsInstance<Thumbnail>()
                                ?.filter {
                                    it.isSelected
                                }
                                ?.map {
                                    it
                                        .image
                                        .run {
                                            Uri.parse(
                                                photoPath
                                            )
                                        }
                                }
                                ?.let {
                                    refreshEvent.value = it
                                }
                        }
                    }
                }
            }
            5 -> {
                fragment.viewModel.run {
                    if (hasPendingWork()) {
                        val selectedItems = feedItems
                            .value
                            ?.map {
                                it
                            }
                            ?.filterIsInstance<Thumbnail>()
                            ?.filter {
                                it.isSelected
                            }
                        // Unlike export, deletion runs on viewModelScope's default main
                        // dispatcher.
                        viewModelScope.launch {
                            deleteImages(selectedItems)
                        }
                    }
                }
            }
            else -> {
                // Any kind not matched above closes the hosting activity.
                fragment.requireActivity().finish()
            }
        }
    }
}
