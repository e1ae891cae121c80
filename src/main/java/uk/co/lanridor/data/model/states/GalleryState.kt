/*
 * Gallery screen states: error, survey prompt, loading show and hide, and Success carrying which
 * Event occurred.
 */
package uk.co.lanridor.data.model.states

sealed class GalleryState {

    data class Error(val message: String = "") : GalleryState()

    object ShowSurvey : GalleryState()

    object ShowLoading : GalleryState()

    object HideLoading : GalleryState()

    data class Success(
        val eventType: Event,
    ) : GalleryState()

    sealed class Event {
        object Deletion : Event()
        data class UpdateThumbnail(val index: Int) : Event()
    }

    /**
     * MultiEvent neither extends GalleryState nor appears in Success, so it cannot be emitted as a
     * GalleryState.
     */
    sealed class MultiEvent {
        object Deletion : MultiEvent()
        object Export : MultiEvent()
        data class Error(val message: String = "") : MultiEvent()
    }

}
