/*
 * Handles the hardware Enter key in the e-mail field: on key release it submits the field's text
 * to the view model, hides the keyboard and consumes the event.
 */
package app.login.input

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import extras.IntentExtras
import uk.co.lanridor.screen.login.LoginInputFragment

class EnterKeyListener(private val fragment: LoginInputFragment, private val editText: EditText) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Key-down events and other keys return false, so the system still handles them.
        return if (keyCode != KeyEvent.KEYCODE_ENTER || event == null || event.action != KeyEvent.ACTION_UP) false else run {
            fragment.viewModel.submitEmail(editText.text.toString())
            IntentExtras.hideKeyboard(fragment.editText)
            true
        }
    }
}
