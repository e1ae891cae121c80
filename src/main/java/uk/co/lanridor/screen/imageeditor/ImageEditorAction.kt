/*
 * One-shot outcomes the image editor's view model hands to its activity.
 */
package uk.co.lanridor.screen.imageeditor

sealed class ImageEditorAction {
    data class ImageSaved(val path: String) : ImageEditorAction()

    data class Error(val message: String?) : ImageEditorAction()
}
