/*
 * Runs a deferred action on the search screen: mode 0 closes it, and any other mode focuses the
 * search field and opens the keyboard.
 */
package app.compose.content

import app.keyboard.KeyboardUtils
import com.ixtalia.search.view.SearchActivity

class SearchActivityRunnable(val activity: SearchActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> activity.finish()
            else -> {
                with(activity.viewBinding.editText) {
                    requestFocus()
                    KeyboardUtils.showKeyboard(this)
                }
            }
        }
    }
}
