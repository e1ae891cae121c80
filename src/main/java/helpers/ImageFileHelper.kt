package helpers

import android.util.Log
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.task.TaskModel
import uk.co.lanridor.R

/**
 * List look-ups by id for the cards screens, and the snackbars those screens show on a root view
 * (the tag names the screen in the log).
 */
object ImageFileHelper {
    /** Position of the card with [id] in [cards] (the list presenters' items; their header rows never match), or -1. */
    @JvmStatic
    fun indexOfId(cards: List<*>, id: Long): Int = cards.indexOfFirst { it is CardModel && it.id == id }

    /** Position of the task with [id] in [tasks], or -1. */
    @JvmStatic
    fun indexOfTaskId(tasks: List<TaskModel>, id: Long): Int = tasks.indexOfFirst { it.id == id }

    @JvmStatic
    fun indexOfById(tasks: List<TaskModel>, id: Long): Int = indexOfTaskId(tasks, id)

    @JvmStatic
    fun indexOfTask(tasks: List<TaskModel>, id: Long): Int = indexOfTaskId(tasks, id)

    @JvmStatic
    fun showMessage(tag: String, view: View, message: String) {
        Log.d(tag, "snackbar: $message")
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    /** A message with an Undo action that runs [undoAction]. */
    @JvmStatic
    fun showMessage(tag: String, view: View, message: String, undoAction: View.OnClickListener) {
        Log.d(tag, "snackbar: $message")
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(R.string.undo, undoAction).show()
    }

    @JvmStatic
    fun showActionSnackbar(tag: String, view: View, message: String, undoAction: View.OnClickListener) =
        showMessage(tag, view, message, undoAction)

    /** The card was handed to someone else: tells so, with an Undo action. */
    @JvmStatic
    fun showResult(tag: String, view: View, undoAction: View.OnClickListener) =
        showMessage(tag, view, view.context.getString(R.string.card_reassigned_message), undoAction)

    @JvmStatic
    fun showResultSnackbar(tag: String, view: View, undoAction: View.OnClickListener) =
        showResult(tag, view, undoAction)

    /** The patient profile's name for showResult (the card reassigned, with Undo). */
    @JvmStatic
    fun showUndoSnackbar(tag: String, view: View, undoAction: View.OnClickListener) = showResult(tag, view, undoAction)

    /** The card details' name for the message with an Undo action. */
    @JvmStatic
    fun showSnackbarWithAction(tag: String, view: View, message: String, undoAction: View.OnClickListener) =
        showMessage(tag, view, message, undoAction)

    /** The other screens' names for a plain message: a done download or export, a failed one. */
    @JvmStatic
    fun showSuccess(tag: String, view: View, message: String) = showMessage(tag, view, message)

    @JvmStatic
    fun showFailure(tag: String, view: View, message: String) = showMessage(tag, view, message)

    @JvmStatic
    fun showSuccessSnackbar(tag: String, view: View, message: String) = showMessage(tag, view, message)

    @JvmStatic
    fun showErrorSnackbar(tag: String, view: View, message: String) = showMessage(tag, view, message)

    /** A message on a background of the colour resource, shown by the handle's i(). */
    @JvmStatic
    fun make(tag: String, view: View, message: String, colorRes: Int): SnackbarHandle {
        Log.d(tag, "snackbar: $message")
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.setBackgroundTint(androidx.core.content.ContextCompat.getColor(view.context, colorRes))
        return SnackbarHandle(snackbar)
    }

    /** A made snackbar; i() shows it. */
    class SnackbarHandle(val snackbar: Snackbar) {
        fun i() = snackbar.show()
    }

    /** The search view's query text changes. */
    @JvmStatic
    fun queryTextChanges(searchView: androidx.appcompat.widget.SearchView) =
        search.events.SearchViewQueryTextObservable(searchView, 0)

    /** The app's theme around a compiled composable body (the onboarding screens' content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun wrapContent(darkTheme: Boolean, content: Any, composer: androidx.compose.runtime.t_2, changed: Int) =
        app.provider.AppTheme(darkTheme, content as Function2<androidx.compose.runtime.Composer, Int, Any?>, composer.composer, changed)
}
