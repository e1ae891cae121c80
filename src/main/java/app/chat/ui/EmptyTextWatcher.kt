package app.chat.ui

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that ignores every callback; subclasses override the ones they need. */
abstract class EmptyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit
}
