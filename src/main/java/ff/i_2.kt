package ff

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A Material Snackbar as the app holds it: g makes one on a view (the duration is Material's own
 * value), i shows it, a dismisses it.
 */
class i_2 private constructor(private val snackbar: Snackbar) {

    fun i() {
        snackbar.show()
    }

    fun a(event: Int) {
        snackbar.dismiss()
    }

    companion object {
        @JvmStatic
        fun g(view: View, text: CharSequence, duration: Int): i_2 =
            i_2(Snackbar.make(view, text, duration))
    }
}
