package uk.co.lanridor.screen.imageviewer

import java.io.File

/**
 * One-off events of the image viewer, posted by its view model and handled once by the screen
 * (open: imageviewer.ImageViewerResultNone lives in another package).
 */
abstract class ImageViewerAction {
    /** The image got a new title (or was edited): the screen closes with an ImageEdited result. */
    data class ImageEdited(val path: String, val remoteId: String) : ImageViewerAction()

    /** Opens the editor on the image file; the image keeps its id there. */
    data class ShowEditor(val path: File, val imageId: String) : ImageViewerAction()

    data class ShowMessageBanner(val text: String) : ImageViewerAction()

    data class ShowProgressDialog(val text: String) : ImageViewerAction()

    data class ShowLoader(val shown: Boolean) : ImageViewerAction()

    data class ShowImagePicker(val params: card.select.SelectCardContract.Params.ImagePicker) : ImageViewerAction()

    data class ShowCameraLauncher(val file: File) : ImageViewerAction()

    data class ShowSnack(val messageRes: Int) : ImageViewerAction()

    data class ShowErrorSnack(val messageRes: Int) : ImageViewerAction()

    data class ShowRenameDialog(val currentName: String) : ImageViewerAction()

    data class Error(val message: String?) : ImageViewerAction()

    data class PatientImageExported(val patientName: String) : ImageViewerAction()

    /** The image was deleted: the screen closes with an ImageDeleted result. */
    object ImageDeleted : ImageViewerAction()

    /** A copy was saved to the gallery. */
    object ShowImageSavedSnack : ImageViewerAction()
}
