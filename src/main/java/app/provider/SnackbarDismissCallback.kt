package app.provider

import com.google.android.material.snackbar.Snackbar

/** Runs [action] once the snackbar is gone, however it was dismissed. */
class SnackbarDismissCallback(private val action: () -> Unit) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        action()
    }
}
