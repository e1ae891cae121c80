package app.cards2

import android.content.Context
import app.di4.SnackbarUtils

/**
 * The step the cards list runs after a completed task's snackbar, before the NPS survey (the card
 * details screen calls it clearPendingSnackbars, the older cards list notifyTaskCompleted). What it
 * did is not known from the project's files: nothing is queued for it to clear, so it does nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun SnackbarUtils.onTaskCompleted(context: Context?) {
}
