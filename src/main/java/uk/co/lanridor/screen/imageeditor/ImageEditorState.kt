/*
 * UI state for the image editor: the image file path and whether loading is in progress.
 */
package uk.co.lanridor.screen.imageeditor

data class ImageEditorState(val path: String, val isLoading: Boolean)
