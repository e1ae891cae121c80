/*
 * Completion callback for an email export, whose integer picks the outcome: 0 counts as success,
 * any other value reports a localized export failure as an error event.
 */
package app.gallery

import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.GalleryState

class ExportCallback(private val viewModel: GalleryViewModel, private val context: Int) : () -> Unit {
    override fun invoke() {
        when (context) {
            // Success clears the thumbnail flag and refreshes the feed before emitting the export
            // event.
            0 -> {
                viewModel.thumbnailLive.value = false
                viewModel.refreshFeed()
                viewModel.events.value = GalleryState.MultiEvent.Export
            }
            else -> {
                val errorMessage = viewModel.resources.getString(R.string.export_failed)
                viewModel.events.value = GalleryState.MultiEvent.Error(errorMessage)
            }
        }
    }
}
