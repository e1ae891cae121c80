package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses this view and opens the soft keyboard on it. */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Closes the soft keyboard opened for this view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}
