/*
 * Counts outstanding cards list operations so that one progress bar stays visible while any of
 * them runs, and can also build a ProgressResult from the same untyped fields. Each use casts the
 * fields differently: build needs JSON and Date values, while the progress methods need view as
 * MultiModeHandler and loadingCounter as AtomicInteger, so one instance can serve only one of
 * these uses.
 */
package app.presenter

import app.binding.ElementToggleBinding
import app.multi.MultiModeHandler
import app.record.ProgressResult
import app.view.show
import disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity
import uk.co.lanridor.usecase.undo.UndoUseCase
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class ProgressTracker {
    var view: Any? = null
    var date: Any? = null
    var meta: Any? = null
    var loadingCounter: Any? = null
    var entries: Any? = null
    var version: Long = 0L

    /** The cards list screen's undo of a card reassignment, and the subscriptions it holds. */
    lateinit var undoUseCase: UndoUseCase
    val disposables = CompositeDisposable()

    @Throws(JSONException::class)
    fun build(): ProgressResult {
        return ProgressResult(
            view as JSONObject,
            date as Date,
            entries as JSONArray,
            meta as JSONObject,
            version,
            loadingCounter as JSONArray,
        )
    }
    fun hideProgress() {
        // Paired with showProgress: after two shows the counter is 2, the first hide leaves 1 with
        // the bar still visible, and the second reaches 0 and hides it.
        if ((loadingCounter as AtomicInteger).decrementAndGet() == 0) {
            (((view as MultiModeHandler).third as CardsListActivity).viewBinding.third as ElementToggleBinding).progressBar.show(false)
        }
    }

    fun showProgress() {
        if ((loadingCounter as AtomicInteger).getAndIncrement() == 0) {
            (((view as MultiModeHandler).third as CardsListActivity).viewBinding.third as ElementToggleBinding).progressBar.show(true)
        }
    }
}
