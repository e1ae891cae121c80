/*
 * Handles clicks on the viewer's title. When the title is editable and not empty, it logs the
 * press and asks the screen, through the view model's events, for a rename dialog prefilled with
 * the current title.
 */
package app.imageviewer

import android.view.View

import uk.co.lanridor.screen.imageviewer.ImageViewerAction
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity

class TitleClickListener(private val titleEditable: Boolean, private val activity: ImageViewerActivity) :
  View.OnClickListener {

  override fun onClick(view: View) {
    when (titleEditable) {
      true -> {
        if (activity.toolbar.title.isNullOrEmpty()) {
          return
        }
        val viewModel = activity.viewModel
        val currentTitle = activity.toolbar.title.toString()
        
        viewModel.analyticsTracker.logButtonPress(TITLE_LABEL, "Rename Image in Image Viewer")
        // Uses setValue, so the click must arrive on the main thread, as view clicks do.
        viewModel.events.value =
          ImageViewerAction.ShowRenameDialog(currentTitle)
      }
      else -> Unit
    }
  }

  companion object {
    private const val TITLE_LABEL = "image_viewer_title_label"
  }
}
