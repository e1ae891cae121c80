package app.gallery

/** The gallery's save scheduler, under the name its view model holds it by. */
typealias FilesLoadObserver = SaveImageScheduler
