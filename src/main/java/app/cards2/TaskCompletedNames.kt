package app.cards2

import android.content.Context
import app.di4.SnackbarUtils

/** The cards list's name for SnackbarUtils.clearPendingSnackbars (the step after a completed task's snackbar). */
fun SnackbarUtils.onTaskCompleted(context: Context?) = clearPendingSnackbars(context)
