package views

import android.view.View

/** Runs action on a click, at most once a second (see setSafeClickListener). */
fun View.setClickAction(action: (View) -> Any?) {
    setSafeClickListener { view -> action(view) }
}
