/*
 * Error callback for sync and photo loading, whose integer picks the reaction: 1 emits a generic
 * error event and logs the message to Crashlytics, 0 and 2 set an error state, and any other value
 * also tracks analytics.
 */
package app.gallery

import com.google.firebase.crashlytics.FirebaseCrashlytics
import uk.co.lanridor.data.model.states.GalleryState

class SyncErrorHandler(private val viewModel: GalleryViewModel, private val context: Int) : (String) -> Unit {
    override fun invoke(error: String) {
        when (context) {
            0 -> viewModel.stateLive.value = GalleryState.Error(error)
            1 -> {
                viewModel.events.value = GalleryState.MultiEvent.Error("Unable to perform sync")
                FirebaseCrashlytics.getInstance().log("Images sync with remote failed: $error")
            }
            2 -> viewModel.stateLive.value = GalleryState.Error(error)
            else -> {
                viewModel.stateLive.value = GalleryState.Error(error)
                viewModel.analytics.trackGalleryFetchError(error)
            }
        }
    }
}
