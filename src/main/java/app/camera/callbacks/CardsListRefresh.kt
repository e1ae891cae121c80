package app.camera.callbacks

import app.chat.ListLoadingPresenter
import app.chat.ui.SimpleCompletionListener

// The cards list hands out its presenter as a SimpleCompletionListener; it is a list presenter.

/** Loads the card list again from the first page (the sort order changed). */
internal fun SimpleCompletionListener.reload() = (this as ListLoadingPresenter).refresh()

/** Loads the card list again from the first page. */
internal fun SimpleCompletionListener.refresh() = (this as ListLoadingPresenter).refresh()
