package imageviewer

/** Told which option of the image viewer's options bar was clicked. */
interface ImageViewerOptionClickListener {
    fun onOptionClick(option: ImageViewerOption)
}
