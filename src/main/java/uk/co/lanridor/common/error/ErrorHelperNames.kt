package uk.co.lanridor.common.error

import android.view.View

/** Shows text as a snackbar on view (the screens' inline error message). */
fun ErrorHelper.Companion.showError(tag: String, view: View?, text: String) = showSnackbar(tag, view!!, text)

/** Shows a warning text as a snackbar on view. */
fun ErrorHelper.Companion.showWarning(tag: String, view: View?, text: String) = showSnackbar(tag, view!!, text)
