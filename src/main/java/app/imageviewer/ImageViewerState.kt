/*
 * An immutable snapshot of the viewer's screen; data-class equality lets distinctUntilChanged skip
 * repeated equal states.
 */
package app.imageviewer

import imageviewer.ImageViewerOption
import java.io.File

internal data class ImageViewerState(
  val isLoading: Boolean,
  val title: String?,
  val imageFile: File?,
  val editButtonVisible: Boolean,
  val selectButtonVisible: Boolean,
  val optionsBarVisible: Boolean,
  val isTitleEditable: Boolean,
  val imageViewerOptions: Set<ImageViewerOption>
)
