package app.directory.publicteams

import android.view.View
import androidx.fragment.app.FragmentActivity
import uk.co.lanridor.common.error.ErrorHelper

/** The error snackbar from a fragment, whose activity is null once it is detached: then nothing shows. */
internal fun ErrorHelper.Companion.showErrorSnackbar(tag: String, view: View, activity: FragmentActivity?, error: Throwable) {
    if (activity != null) {
        ErrorHelper.showErrorSnackbar(tag, view, activity, error)
    }
}
