package app.view

import android.view.View

/** Runs action with the clicked view on each click. */
fun View.bindClick(action: (Any?) -> Any?) {
    setOnClickListener { action(it) }
}
