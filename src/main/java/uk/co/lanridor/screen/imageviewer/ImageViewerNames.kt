package uk.co.lanridor.screen.imageviewer

import android.graphics.drawable.Drawable
import imageviewer.ImageViewerOption

/** The viewer's screen state (its view model's). */
internal typealias ImageViewerState = app.imageviewer.ImageViewerState

/** The image file as a drawable; null while there is no file (or it can't be read). */
internal val ImageViewerState.imageDrawable: Drawable?
    get() = imageFile?.let { Drawable.createFromPath(it.path) }

/** The options the bar offers for this image. */
internal val ImageViewerState.supportedOptions: Set<ImageViewerOption>
    get() = imageViewerOptions
