package app.rx

import app.imageviewer.ImageViewerViewModel
import io.reactivex.observers.DisposableSingleObserver
import uk.co.lanridor.screen.imageviewer.ImageViewerAction

/**
 * The observer of a one-shot request, chosen by kind. Kind 5: an image viewer rename; on success
 * the view model shows the new title, on failure loading ends and the error is shown.
 */
internal class SingleResultObserver(
    val kind: Int,
    val owner: ImageViewerViewModel,
    val value: String
) : DisposableSingleObserver<Any>() {

    override fun onSuccess(result: Any) {
        owner.title(value)
    }

    override fun onError(e: Throwable) {
        owner.uiState.value = owner.uiState.value?.copy(isLoading = false)
        owner.events.value = ImageViewerAction.Error(e.message)
    }
}
